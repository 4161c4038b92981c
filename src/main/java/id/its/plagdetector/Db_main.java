/*
 * Saves and loads rows of the Hibernate entities SC_sequence, SC_dosen and SC_similarity. Every
 * method opens its own session from HibernateUtility's factory, works inside one transaction,
 * commits and closes. The insert methods copy their arguments into a new entity and save it. The
 * select methods run an HQL query, print each row, and append its fields to static lists that stay
 * filled across calls until a caller clears them. Lists filled in the same loop stay parallel, so
 * index i in each refers to the same row.
 */
package id.its.plagdetector;

import id.its.plagdetector.entity.SC_dosen;
import id.its.plagdetector.entity.SC_sequence;
import id.its.plagdetector.entity.SC_similarity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

public class Db_main {
	
	/**
	 * Filled only by select_seq, one entry per SC_sequence row, in step with temp_level, temp_line
	 * and temp_filename.
	 */
	static ArrayList<String> temp_sequence= new ArrayList<String>();
	/**
	 * Filled only by select_seqDosen; with temp_level_dosen, temp_line_dosen and
	 * temp_filename_dosen it forms parallel lists, so index i in each belongs to the same SC_dosen
	 * row.
	 */
	static ArrayList<String> temp_sequence_dosen= new ArrayList<String>();
	static ArrayList<String> temp_level_dosen= new ArrayList<String>();
	static ArrayList<String> temp_level= new ArrayList<String>();
	static ArrayList<String> temp_line_dosen= new ArrayList<String>();
	static ArrayList<String> temp_line= new ArrayList<String>();
	/**
	 * Both select methods append ids here, so after calling both it holds the ids of both tables
	 * in call order.
	 */
	static ArrayList<String> temp_idseq= new ArrayList<String>();
	static ArrayList<String> temp_filename= new ArrayList<String>();
	static ArrayList<String> temp_filename_dosen= new ArrayList<String>();
	
	public Db_main() {}

	/**
	 * Adds one SC_sequence row per call, storing every argument exactly as given; no value is
	 * checked or trimmed. Calling it twice with the same arguments saves two rows.
	 */
	public static void insert_seq(String file_name_mhs, String kodesoal,String line_mhs, String CodeSequence_mhs, String level_mhs, String extention_mhs, double size_mhs, String last_modif_mhs, String hashcode_mhs, String path_mhs, String nrp_mhs, String kelas_mhs){
		
		SessionFactory sessionFactory = HibernateUtility.getSessionFactory();
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		System.out.println(file_name_mhs);
		SC_sequence sem = new SC_sequence();
		
		sem.setKelas_mhs(kelas_mhs);
		sem.setFile_name_mhs(file_name_mhs);
		sem.setKodesoal(kodesoal);
		sem.setNrp_mhs(nrp_mhs);
		sem.setSequence_mhs(CodeSequence_mhs);
		sem.setLevel_mhs(level_mhs);
		sem.setExtension_mhs(extention_mhs);
		sem.setSize_mhs(size_mhs);
		sem.setLine_mhs(line_mhs);
		sem.setLast_modified_mhs(last_modif_mhs);
		sem.setHashcode_mhs(hashcode_mhs);
		sem.setPath_mhs(path_mhs);
		session.save(sem);
		session.getTransaction().commit();
		session.close();
		
	}
	
	/**
	 * Adds one SC_dosen row in the same way as insert_seq; this entity gets no nrp or kelas.
	 */
	public static void insert_seqDosen(String file_name,String kodesoal , String line,String CodeSequence,
			                           String level_seq, String extention, double size, String last_modif, String hashcode, String path){
		
		SessionFactory sessionFactory = HibernateUtility.getSessionFactory();
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		SC_dosen see = new SC_dosen();
		
		see.setFile_name(file_name);
		see.setKodesoal(kodesoal);
		see.setLine(line);
		see.setHashcode(hashcode);
		see.setlevel_seq(level_seq);
		see.setSequence(CodeSequence);
		see.setExtension(extention);
		see.setSize(size);
		see.setLast_modified(last_modif);
		see.setPath(path);
		session.save(see);
		session.getTransaction().commit();
		session.close();
	}
	
	/**
	 * Appends every SC_dosen row with the given kodesoal to the *_dosen lists and temp_idseq.
	 * Nothing is cleared first, so a second call without clearing adds the same rows again. Main
	 * clears them after each student file.
	 */
	public static void select_seqDosen(String kodesoal){
		
		SessionFactory sessionFactory = HibernateUtility.getSessionFactory();
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		String hql = "FROM SC_dosen sc where sc.kodesoal =:kode";
		Query query = session.createQuery(hql);
		// The value is bound as the named parameter :kode rather than joined into the HQL text.
		query.setParameter("kode", kodesoal);
		List results = query.list();
		Iterator it = results.iterator();
		System.out.println("--isi data sequence--");
		while (it.hasNext()) {
			
			SC_dosen st = (SC_dosen) it.next();
			System.out.print(st.getId_seq());
			System.out.print("   "+st.getSequence());
			System.out.println();
			temp_sequence_dosen.add(st.getSequence());
			temp_level_dosen.add(st.getlevel_seq());
			temp_line_dosen.add(st.getLine());
			temp_idseq.add(st.getId_seq());
			temp_filename_dosen.add(st.getFile_name());
		}
		session.getTransaction().commit();
		session.close();
	
	}
	
	/**
	 * Unlike select_seqDosen it has no filter, so it appends every SC_sequence row in the table.
	 */
	public static void select_seq(){
		
		SessionFactory sessionFactory = HibernateUtility.getSessionFactory();
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		String hql = "FROM SC_sequence";
		Query query = session.createQuery(hql);
		List results = query.list();
		Iterator it = results.iterator();
		System.out.println("--isi data sequence--");
		while (it.hasNext()) {
			
			SC_sequence st = (SC_sequence) it.next();
			System.out.print(st.getId_seq_mhs());
			System.out.print("   "+st.getSequence_mhs());
			System.out.println();
			temp_sequence.add(st.getSequence_mhs());
			temp_idseq.add(st.getId_seq_mhs());
			temp_level.add(st.getLevel_mhs());
			temp_line.add(st.getLine_mhs());
			temp_filename.add(st.getFile_name_mhs());
		}
		session.getTransaction().commit();
		session.close();
	
	}
	
    /**
     * score goes to similarity_value_smith and score_modif to similarity_value_modif. Main passes
     * the reference file name as nrp1 and the student nrp as nrp2.
     */
    public static void insert_sim(String nrp1,String nrp2,double score,double score_modif,String kodesoal,String kelas){
		
		SessionFactory sessionFactory = HibernateUtility.getSessionFactory();
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		SC_similarity se = new SC_similarity();
		
		se.setNrp1(nrp1);
		se.setNrp2(nrp2);
		se.setKodesoal(kodesoal);
		se.setKelas(kelas);
		se.setSimilarity_value_smith(score);
		se.setSimilarity_value_modif(score_modif);
		session.save(se);
		session.getTransaction().commit();
		session.close();
	}
    
/**
 * Only prints rows that match both kodesoal and kelas; unlike the other selects, it stores nothing
 * in the static lists.
 */
public static void select_similarity(String kodesoal,String kelas){
		
		SessionFactory sessionFactory = HibernateUtility.getSessionFactory();
		Session session = sessionFactory.openSession();
		session.beginTransaction();
		String hql = "FROM SC_similarity db where db.kodesoal =:kode and db.kelas =:kelas ";
		Query query = session.createQuery(hql);
		query.setParameter("kode", kodesoal);
		query.setParameter("kelas", kelas);
		List results = query.list();
		Iterator it = results.iterator();
		System.out.println("--isi data sequence--");
		while (it.hasNext()) {
			
			SC_similarity st = (SC_similarity) it.next();
			System.out.print(st.getId_sim());
			System.out.print("   "+st.getNrp2());
			System.out.print("   "+st.getSimilarity_value_modif());
			System.out.print("   "+st.getSimilarity_value_smith());
			System.out.println();
		}
		session.getTransaction().commit();
		session.close();
	
	}
}
