/*
 * Reads a four-line config file and parses every C++ file in the named folder with the ANTLR CPP14
 * grammar. It walks each tree with MyCPPListener and passes the resulting token text through
 * Praproses. Files whose name contains "dosen" go to Dosen/ output files and SC_dosen rows. Every
 * other file goes to AST/ and Sequence/ files and an SC_sequence row. That file is then scored by
 * Smith1 against each stored SC_dosen row with the same kodesoal, with listings written under
 * Hasil/ and scores saved as SC_similarity rows. Listener, Praproses and Db_main buffers carry
 * state between files, so they are cleared after each file and each comparison.
 */
package id.its.plagdetector;

import id.its.antlr4.parser.cpp.CPP14Lexer;
import id.its.antlr4.parser.cpp.CPP14Parser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class Main {

	static StringBuffer first= new StringBuffer();
	static StringBuffer second= new StringBuffer();
	static StringBuffer result= new StringBuffer();
	
	/**
	 * Set from each file name before the database calls that read them; a reference file sets only
	 * kodesoal, so kelas and nrp keep the last student's values.
	 */
	static String kelas;
	static String nrp;
	static String kodesoal;
	static String path_write;
	/**
	 * Both lists hold the tokens and line numbers of one reference file. The student output below
	 * loads them from the stored reference of each pass and reads them by index.
	 */
	static ArrayList<String> sequence_dosen = new ArrayList<String>();
	static ArrayList<String> line_dosen = new ArrayList<String>();
	
	/**
	 * Lines of the config file by index: 0 source folder, 1 class, 2 question code, 3 output
	 * folder.
	 */
	static ArrayList<String> ar_line = new ArrayList<String>();
	
	/**
	 * Parses one file. A syntax error is printed and gives null, so the caller leaves that file
	 * out and goes on with the others.
	 */
	static ParseTree parse(CPP14Parser parser) {
		try {
			return parser.translationunit();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void main(String[] args) throws IOException{
		
		try {
			String txtpath = "./Path/pathFolderSourceCode.txt";
		
		FileInputStream fis = new FileInputStream(txtpath);
		BufferedReader in = new BufferedReader(new InputStreamReader(fis));      
	         
		// every line of the config file: source folder, class, question code, output folder
		String pa="";
		pa = in.readLine();
		System.out.println(pa);
		ar_line.add(pa);
		// The loop also appends the null that ends reading, so a four-line file gives five
		// entries, the last one null.
		while(pa != null){
		  pa=in.readLine();
		  ar_line.add(pa);
		}
		in.close();
		String klas = ar_line.get(1);
		String kode_qu = ar_line.get(2);
		path_write = ar_line.get(3);
		// File paths are built by plain concatenation with this entry and with entry 3, so both
		// folder lines must end with a path separator, as in "src/" + "a.cpp".
		File folder = new File(ar_line.get(0));
		// If the path is not a directory, listFiles gives null and the sort below throws a
		// NullPointerException.
		File[] files = folder.listFiles();
		// References first: a student file is compared with the reference read before it.
		Arrays.sort(files, Comparator.comparing((File f) -> !f.getName().contains("dosen")));
		for (final File file : files) {
			if (file.isFile()) {
				// The Hibernate config may sit in the same folder and is not parsed.
				if(file.getName().equals("hibernate.cfg.xml")){
					continue;
				}else{
					FileInputStream input =new FileInputStream(ar_line.get(0)+file.getName());
					CPP14Lexer lexer = new CPP14Lexer(new ANTLRInputStream(input));
					CPP14Parser parser = new CPP14Parser(new CommonTokenStream(lexer));
					// A syntax error becomes an IllegalStateException, which leaves that file out at
					// the parse below; the other files go on.
					parser.addErrorListener(new BaseErrorListener(){
						@Override public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,String msg, RecognitionException e){ 
							throw new IllegalStateException("failed to parse at line " + line + " due to " + msg, e);
						}
					});
					String extention = null;
					String path = "m";
					System.out.println(file.getName().toString());
					String name = file.getName().toString();
					// Only the text before the first ".cpp" is kept, for example "x.cpp" gives "x".
					String file_name = name.split("\\.cpp")[0];
					System.out.println(file_name);
					// A student name must look like "<kelas> <kodesoal> <nrp>--<name>". For "A K1
					// 123--x.cpp", kelas is "A", kodesoal "K1", nrp "123" and file_name "x.cpp". A
					// name without "--" or with fewer than three space-separated parts throws
					// ArrayIndexOutOfBoundsException.
					if(!file_name.contains("dosen")){
					String split = file.getName().toString().split("--")[0];
					kelas = split.split(" ")[0];
					file_name = file.getName().toString().split("--")[1];
					nrp = split.split(" ")[2];
					kodesoal = split.split(" ")[1];
					}else{
						// kodesoal is the second "_" part of the name before ".cpp", so
						// "dosen_K1.cpp" gives "K1"; a name without "_" throws.
						kodesoal = file_name.split("_")[1];
					}
					// The extension is taken after the last dot, so "x.cpp" gives "cpp". A name
					// with no dot, or whose only dot is first, leaves extention null.
					int dotIndex = file.getName().lastIndexOf('.');					
					if (dotIndex > 0) {
						extention = file.getName().substring(dotIndex + 1);
					}
					
					double size = file.length();
					Date date = new Date(file.lastModified());
					Format format = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
					String last_modified = format.format(date).toString();
					// File.hashCode is computed from the path name, not the contents, so an edited
					// file at the same path keeps the same value.
					String hashcode = Integer.toString(file.hashCode());
					path = file.getAbsolutePath();
					if(file.getName().contains("dosen")){
						ParseTree tree = parse(parser);
						if(tree == null){
							continue;
						}
						ParseTreeWalker walker = new ParseTreeWalker();
						MyCPPListener listener = new MyCPPListener();
						walker.walk(listener, tree);
						System.out.println(listener.ast);
						
		
						// Newlines are removed so each of these strings fits on one line of the
						// output files and in one column.
						String txt = listener.ast.toString();
						txt=txt.replace("\n", "");
						String lvl = listener.level.toString();
						lvl= lvl.replace("\n","");
						
						String line = listener.line.toString();
						line = line.replace("\n", "");
						
						Praproses prp = new Praproses();
						prp.text.delete(0, prp.text.length());
						prp.split_text(txt);
						Praproses.change_seq();
						
						String B = Praproses.convert_bufstr();
						// split_line needs the listener's token count; its result is read through
						// convert_bufstr_line and Praproses.new_line.
						prp.split_line(line, listener.sequence.size());
						String linee = Praproses.convert_bufstr_line();
						// The fingerprint has three sections, each ended by "@": raw token text,
						// B, and the levels.
						BufferedWriter out= new BufferedWriter(new FileWriter(ar_line.get(3)+"Dosen/fingerprint_"+file.getName().toString().split("\\.cpp")[0]+".txt"));				
						out.write(txt);
						out.write("@");
						out.newLine();
					    out.write(B);
						out.write("@");
						out.newLine();
						out.write(lvl);
						out.write("@");
						out.close();	
						System.out.print(line);
						System.out.print(lvl);
						System.out.println();
						String txt2=txt.replace(" ","");
						System.out.print(txt2);
						System.out.println();
						System.out.println(txt2.length());
						System.out.println(listener.sequence.size());
						BufferedWriter w= new BufferedWriter(new FileWriter(ar_line.get(3)+"Dosen/sequence_"+file.getName().toString().split("\\.cpp")[0]+".txt"));
						for(int k=0;k<listener.sequence.size();k++){
							w.write(listener.sequence.get(k));
							w.write("\n");
						}
						w.close();
						// Copies are taken because listener.sequence and Praproses.new_line are
						// cleared on the following lines.
						sequence_dosen = (ArrayList<String>) listener.sequence.clone();
						line_dosen = (ArrayList<String>) Praproses.new_line.clone();
						prp.linee.delete(0, prp.linee.length());
						prp.new_line.clear();
						System.out.println(sequence_dosen.size()+" "+listener.sequence.size());
						listener.sequence.clear();
						Db_main db = new Db_main();
						// "@" is appended to each stored string, in the same form that the student
						// loop passes to Smith1 (B+'@', lvl+"@").
						db.insert_seqDosen(file_name, kodesoal, linee+"@", B+"@", lvl+"@", extention, size, last_modified, hashcode, path);
						listener.delete_buffer();
						listener.delete_level();
						System.out.println("done writing");
						continue;
				}else{
					// A student file is stored first and then compared, so its own row exists
					// before the similarity rows are written.
					ParseTree tree = parse(parser);
					if(tree == null){
						continue;
					}
		      
					ParseTreeWalker walker = new ParseTreeWalker();
					MyCPPListener listener = new MyCPPListener();
					walker.walk(listener, tree);
					System.out.println(listener.ast);
		
					String txt = listener.ast.toString();
					txt=txt.replace("\n", "");
					String lvl = listener.level.toString();
					lvl= lvl.replace("\n","");
					
					String line = listener.line.toString();
					line = line.replace("\n", "");
					Praproses prp = new Praproses();
					prp.text.delete(0, prp.text.length());
					prp.split_text(txt);
					Praproses.change_seq();
					String B = Praproses.convert_bufstr();
					
					prp.split_line(line, listener.sequence.size());
					String linee = Praproses.convert_bufstr_line();
					prp.text.delete(0, prp.text.length());
					prp.linee.delete(0, prp.linee.length());
					BufferedWriter out= new BufferedWriter(new FileWriter(ar_line.get(3)+"AST/"+file.getName().toString().split("\\.cpp")[0]+".txt"));				
					out.write(txt);
				out.write("@");
					out.newLine();
					out.write(B);
				out.newLine();
					out.write(lvl);
				out.write("@");
				out.close();							
				String txt2=txt.replace(" ","");
					System.out.print("Try......");
					System.out.print(txt2);
					System.out.println();
					System.out.println(txt2.length());
					System.out.println(listener.sequence.size());
					System.out.println(listener.level.length());
					BufferedWriter wo=new BufferedWriter(new FileWriter(ar_line.get(3)+"Sequence/"+file.getName().toString().split("\\.cpp")[0]+".txt"));
					for(int k=0;k<listener.sequence.size();k++){
						wo.write(listener.sequence.get(k));
						wo.write("\n");
					}
					wo.close();
					System.out.println("done");
					Db_main dbase = new Db_main();
					// kelas and nrp come from this file's name, parsed above.
					dbase.insert_seq(file_name, kodesoal, linee+"@", B+"@", lvl+"@" , extention, size, last_modified, hashcode, path, nrp, kelas);
					
					prp.text.delete(0, prp.text.length());
					prp.linee.delete(0, prp.linee.length());
					listener.delete_buffer();
					listener.delete_level();
					prp.new_line.clear();
					System.out.println("done writing");
					// lvl now ends with "@" like the stored reference levels it is scored against;
					// txt is only printed.
					txt= txt+"@";
					lvl = lvl+"@";
			
					// The rows are appended to static lists, which is why they are cleared once this
					// student file has been compared with all of them.
					dbase.select_seqDosen(kodesoal);
					for(int i=0;i<dbase.temp_sequence_dosen.size();i++){
						System.out.println();
						System.out.println("iterasi ke - "+i);
						System.out.println("first code sequence: "+dbase.temp_sequence_dosen.get(i).toString());
						System.out.println("second code sequence: "+txt);
						Smith1 sm = new Smith1();
						// Both runs get the reference sequence and levels from the stored row and
						// the student's B and lvl, each ending in "@". The listings below read
						// hs_i, index_smith, col, row and simi_modif from this same Smith1 object.
						sm.smith(dbase.temp_sequence_dosen.get(i).toString(),B+'@', dbase.temp_level_dosen.get(i).toString(), lvl);
						sm.smith_modif(dbase.temp_sequence_dosen.get(i).toString(),B+'@', dbase.temp_level_dosen.get(i).toString(), lvl);
						
						System.out.println(listener.sequence.size());
						// listener.sequence still holds this student's tokens; it is cleared only
						// after all references, because every pass indexes into it and into
						// Praproses.new_line.
						prp.split_line(line, listener.sequence.size());
						// The reference of this pass: its tokens from its Dosen/sequence file and its
						// line numbers from its stored row.
						sequence_dosen = new ArrayList<String>(Files.readAllLines(Paths.get(ar_line.get(3)+"Dosen/sequence_"+dbase.temp_filename_dosen.get(i)+".txt"), Charset.defaultCharset()));
						line_dosen = new ArrayList<String>(Arrays.asList(dbase.temp_line_dosen.get(i).split(" ")));
						// Each later reference is added after the earlier ones in the same files.
						BufferedWriter w= new BufferedWriter(new FileWriter(ar_line.get(3)+"Hasil/modifikasi/"+file.getName().toString().split("\\.cpp")[0]+".txt", i>0));
						if(i>0){
							w.write("\n");
						}
						
						System.out.println(sm.hs_i.size());
						int i_sm =0,j_sm=0;
						int count=0;
						int all_count=0;
						// m is the larger of sm.col and sm.row, and nilai is 100*all_count/m. With
						// all_count 30, col 40 and row 50, m is 50 and nilai is 60.0. As double
						// division, m of 0 gives Infinity or NaN, not an exception.
						int m = sm.col;
						if(m<sm.row){
							m=sm.row;
						}
						// Entries of -1 are skipped. Other entries index the student's tokens; a
						// "$" token counts in all_count but is not listed, so count never exceeds
						// all_count.
						for(int h=0;h<sm.hs_i.size();h++){
							if(sm.hs_i.get(h)!=-1){
							all_count++;
					    	if(!listener.sequence.get(sm.hs_i.get(h)).equals("$")){
								w.write(Praproses.new_line.get(sm.hs_i.get(h))+"  "+sm.hs_i.get(h)+"  "+listener.sequence.get(sm.hs_i.get(h)));
								w.write("\n");
								count++;
								
					    	}}
						}
						w.write("\n");
					    // The summary lines are: count, all_count, m and backtrack(); then the
					    // size of index; then nilai and simi_modif.
					    w.write(count+" "+all_count+" "+m+" "+sm.backtrack());
					    w.write("\n");
					    w.write(sm.index.size()+"");
					    double nilai = (100*((double)all_count))/m;
					    w.write("\n");
					    w.write(nilai+" "+sm.simi_modif);
						w.close();
						// The stored score is sm.similarity(), not the nilai written to the file
						// above.
						dbase.insert_sim(dbase.temp_filename_dosen.get(i),nrp,sm.similarity(),sm.simi_modif,kodesoal, kelas);
						
						//hasil sm smith
						BufferedWriter wr= new BufferedWriter(new FileWriter(ar_line.get(3)+"Hasil/smith/"+file.getName().toString().split("\\.cpp")[0]+".txt", i>0));
						// Entries are "i,j" strings, and only the first half is read, from its end
						// back to index 0; size 6 reads entries 2, 1, 0. The j part indexes the
						// student tokens, and "$" tokens are skipped.
						for(int id1=(sm.index_smith.size()/2)-1;id1>=0;id1--){
							String ind_sm = sm.index_smith.get(id1);
						j_sm = Integer.parseInt(ind_sm.split(",")[1]);	
						if(listener.sequence.get(j_sm).equals("$")){
							continue;
						}
						wr.write(Praproses.new_line.get(j_sm)+" "+j_sm+"  "+listener.sequence.get(j_sm));
						wr.write("\n");
						}
						wr.write("\n");
						wr.close();
						
						//hasil sm smith modifikasi
						BufferedWriter wm= new BufferedWriter(new FileWriter(ar_line.get(3)+"Hasil/modifikasi/doseen_"+file.getName().toString().split("\\.cpp")[0]+".txt", i>0));
						if(i>0){
							wm.write("\n");
						}
						count=0;
						// Here the position h itself indexes the reference tokens and line_dosen,
						// for each h whose hs_i entry is not -1.
						for(int h=0;h<sm.hs_i.size();h++){
							if(sm.hs_i.get(h)!=-1){
					    	if(!sequence_dosen.get(h).equals("$")){
								wm.write(line_dosen.get(h)+" "+h+" "+sequence_dosen.get(h));
								wm.write("\n");
								count++;
								
					    	}}
						}
						wm.write("\n");
					    wm.write(count+"");
						wm.close();
				
					//hasil dosen		
						BufferedWriter wp= new BufferedWriter(new FileWriter(ar_line.get(3)+"/Hasil/smith/dosen_"+file.getName().toString().split("\\.cpp")[0]+".txt", i>0));
						// The i part of the same index_smith entries indexes the reference tokens
						// and their line numbers.
						for(int id1=(sm.index_smith.size()/2)-1;id1>=0;id1--){
							String ind_sm = sm.index_smith.get(id1);
						i_sm = Integer.parseInt(ind_sm.split(",")[0]);	
						if(sequence_dosen.get(i_sm).equals("$")){
							continue;
						}
						wp.write(line_dosen.get(i_sm)+" "+ i_sm+"  "+sequence_dosen.get(i_sm) );
						wp.write("\n");
						}
						wp.write("\n");
						wp.close();
					// new_line is emptied so the next pass's split_line builds the student line
					// numbers again.
					Praproses.new_line.clear();
					sm.hs_i.clear();
					sm.index.clear();
					sm.same_value.delete(0, sm.same_value.length());
					sm.res_dos.clear();
					sm.res2.clear();
					sm.index_smith.clear();
					}
					// After the last reference the student's tokens are dropped, and the Db_main
					// lists are emptied so the next student's select_seqDosen starts from nothing.
					listener.sequence.clear();
					dbase.temp_sequence_dosen.clear();
					dbase.temp_level_dosen.clear();
					dbase.temp_line_dosen.clear();
					dbase.temp_filename_dosen.clear();
					dbase.temp_idseq.clear();
					}
				
				
				}
			}
		}
		// Written only when every file has been handled without an IOException.
		BufferedWriter wl= new BufferedWriter(new FileWriter(ar_line.get(3)+"TXT/output.txt"));
		wl.write("done");
		wl.close();
	} catch (IOException e) {
		// Without an output folder from the config there is no place for the error file.
		if(ar_line.size() < 4 || ar_line.get(3) == null){
			throw e;
		}
		// Marks the failure in the output folder, then prints the trace instead of rethrowing.
		BufferedWriter wk= new BufferedWriter(new FileWriter(ar_line.get(3)+"TXT/output_eror.txt"));
		wk.write("eroor");
		wk.close();
		e.printStackTrace();
	}
}
}
