/*
 * Stores the two values one scoring run produces for a pair of files, the smith and the modif
 * score, tagged with question code and kelas so that the rows of one question and class can be
 * read back together.
 */
package id.its.plagdetector.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;

/**
 * One score of a student file (nrp2) against a reference file (nrp1).
 */
@Entity
public class SC_similarity {

	/**
	 * Generated uuid2 key; each stored score gets its own row, so scoring the same pair again adds
	 * rows rather than replacing them.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
	private String id_sim;
	private String nrp1;
	private String nrp2;
	private String kodesoal;
	private String kelas;
	private double similarity_value_smith;
	private double similarity_value_modif;

	public String getId_sim() {
		return id_sim;
	}

	public void setNrp1(String nrp1) {
		this.nrp1 = nrp1;
	}

	public String getNrp2() {
		return nrp2;
	}

	public void setNrp2(String nrp2) {
		this.nrp2 = nrp2;
	}

	public void setKodesoal(String kodesoal) {
		this.kodesoal = kodesoal;
	}

	public void setKelas(String kelas) {
		this.kelas = kelas;
	}

	public double getSimilarity_value_smith() {
		return similarity_value_smith;
	}

	public void setSimilarity_value_smith(double similarity_value_smith) {
		this.similarity_value_smith = similarity_value_smith;
	}

	public double getSimilarity_value_modif() {
		return similarity_value_modif;
	}

	public void setSimilarity_value_modif(double similarity_value_modif) {
		this.similarity_value_modif = similarity_value_modif;
	}
}
