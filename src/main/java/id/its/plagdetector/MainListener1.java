/*
 * Parses each C++ source in the fixed resources folder whose name lacks "dosen", writes its AST
 * and token files, and scores it against the reference sequences stored for its question code.
 * Main.parse yields the tree or null, and a null skips the file; MyCPPListener and Praproses then
 * produce the sequence string B, the level string and the per-token line list. Each reference
 * sequence from select_seqDosen is aligned with B by Smith1, and the matched tokens and a
 * percentage score are appended to one result file per source.
 */
package id.its.plagdetector;

import id.its.antlr4.parser.cpp.CPP14Lexer;
import id.its.antlr4.parser.cpp.CPP14Parser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class MainListener1 {
	static StringBuffer first=new StringBuffer();
	static StringBuffer second=new StringBuffer();
	static StringBuffer result=new StringBuffer();
	public static void main(String[] args) {
		try {
			File f = new File("F:/INFORMATICS/TUGAS AKHIR/TA/Projects/antlr4-project/src/main/resources");
			for (File file : f.listFiles()) {
				if (file.isFile() && !file.getName().equals("hibernate.cfg.xml")) {
					if(!file.getName().contains("dosen")){
						
					CPP14Lexer lexer = new CPP14Lexer(new ANTLRInputStream(
							MainListener1.class.getResourceAsStream("/" + file.getName())));
					CPP14Parser parser = new CPP14Parser(new CommonTokenStream(
							lexer));			
					parser.addErrorListener(new BaseErrorListener(){

				        @Override
				        public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,
				                String msg, RecognitionException e){
				            // The parse below catches it and leaves this file out; the other files go
				            // on.
				            throw new IllegalStateException("failed to parse at line " + line + " due to " + msg, e);
				        }
				    });
					String extention = null;
					String data=null, path="m";
					double size=0;
					System.out.println(file.getName().toString());
					String name=file.getName().toString();
					// The part before the first ".cpp": "tugas1.cpp" gives "tugas1".
					String file_name=name.split("\\.cpp")[0];
					System.out.println(file_name);
					int dotIndex = file.getName().lastIndexOf('.');
					if(dotIndex > 0){
				        extention = file.getName().substring(dotIndex+1);
				    }
					size=file.length();
					Date date=new Date(file.lastModified());
					Format format = new SimpleDateFormat("yyyy MM dd HH:mm:ss");
					data=format.format(date).toString();
			        String hashpath=Integer.toString(file.hashCode());
			        path=file.getAbsolutePath();
			     
			       
				// A null tree skips this file before any of its output files are written.
				ParseTree tree = Main.parse(parser);
				if(tree == null){
					continue;
				}

				// Create a standard ANTLR parse tree walker
				ParseTreeWalker walker = new ParseTreeWalker();
				// Create MyCPPListener default listener
				MyCPPListener listener = new MyCPPListener();
				// Walk the tree with MyCPPListener
				walker.walk(listener, tree);
				System.out.println(listener.ast);
				String txt=listener.ast.toString();
				txt=txt.replace("\n", "");
				
				String lvl=listener.level.toString();
				lvl=lvl.replace("\n","");
				
				String line=listener.line.toString();
				line=line.replace("\n", "");
					
				   Praproses pra= new Praproses();
				   pra.text.delete(0, pra.text.length());
				   pra.split_text(txt);
				   pra.change_seq();
				   // B is built from the AST text, then the line string is split into one entry
				   // per token, using the listener's token count.
				   String B= pra.convert_bufstr();
				   pra.split_line(line,listener.sequence.size());
				   pra.convert_bufstr_line();
				   pra.text.delete(0, pra.text.length());
				   pra.linee.delete(0, pra.linee.length());

				
				//writing to file
				BufferedWriter out = new BufferedWriter(new FileWriter("F:/INFORMATICS/TUGAS AKHIR/TA/Projects/hasil running/AST/"+file.getName().toString().split("\\.cpp")[0]+".txt"));
			    // The layout is the flattened AST ending in '@', then B, then the level string
			    // ending in '@', separated by the platform line separator; unlike MainDosen's
			    // output, the name has no "dosen_" prefix.
			    out.write(txt);
			    out.write("@");//dari ast
			    out.write(System.getProperty("line.separator"));
			    out.write(B);
			    out.write(System.getProperty("line.separator"));
			    out.write(lvl);//level
			    out.write("@");
			    out.close();
				System.out.print("Try......");
				String txt2= txt.replace(" ", "");
				System.out.print(txt2);
				System.out.println();
				System.out.println(txt2.length());
				//delete uneccessary character to reduce string length
				
				System.out.println(listener.sequence.size());
				System.out.println(listener.level.length());
				//create file to write extract sequence of code 
				
				BufferedWriter wo = new BufferedWriter(new FileWriter("F:/INFORMATICS/TUGAS AKHIR/TA/Projects/hasil running/Sequence/"+file.getName().toString().split("\\.cpp")[0]+".txt"));
				for(int k=0;k<listener.sequence.size();k++){
					wo.write(listener.sequence.get(k));
					wo.write("\r\n");
				}
				wo.close();
				System.out.println("done");
			
				Db_main db= new Db_main();
				pra.text.delete(0, pra.text.length());
				pra.linee.delete(0, pra.linee.length());
				listener.delete_buffer();
				listener.delete_level();
				// Clearing new_line here and again at the end of each pass means that inside the
				// loop it holds only what the current split_line call adds.
				pra.new_line.clear();
				System.out.println("done writing");
				txt=txt+"@";
				lvl=lvl+"@";
				// The filename split below throws ArrayIndexOutOfBoundsException when the name has
				// no space before "--"; only IOException is caught, so that ends main.
				Db_main db2= new Db_main();
				// The reference sequences of the question code in "<kelas> <kodesoal> <nrp>--<name>".
				db2.select_seqDosen(file.getName().toString().split("--")[0].split(" ")[1]);
				
				for(int b=0;b<db2.temp_sequence_dosen.size();b++){	
					System.out.println();
					System.out.println("iterasi ke - "+b);
					//comparing sequence code 
					System.out.println("first code sequence: "+db2.temp_sequence_dosen.get(b).toString());
					System.out.println("second code sequence: "+txt);
					
					Smith1 sm=new Smith1();
					// Here the stored reference comes first and this file second; the code below
					// treats hs_i values and the second field of index_smith entries as positions
					// in this file's tokens. B+'@' appends a char, which gives the same string as
					// B+"@".
					sm.smith(db2.temp_sequence_dosen.get(b).toString(), B+'@', db2.temp_level_dosen.get(b).toString(), lvl);
					sm.smith_modif(db2.temp_sequence_dosen.get(b).toString(), B+'@', db2.temp_level_dosen.get(b).toString(), lvl);
					System.out.println(listener.sequence.size());
					pra.split_line(line,listener.sequence.size());
					int i_sm=0;
					int j_sm=0;
					// The name depends only on this file, not on b, so each later pass is added
					// after the earlier ones.
					BufferedWriter w = new BufferedWriter(new FileWriter("F:/INFORMATICS/TUGAS AKHIR/TA/Projects/hasil running/Hasil/modifikasi/"+file.getName().toString().split("\\.cpp")[0]+".txt", b>0));
					if(b>0){
						w.write("\r\n");
					}
					System.out.println(sm.hs_i.size());
					int count=0;
					int m=sm.col;
					int all_count=0;
					if(m<sm.row){
						m=sm.row;
					}
					for(int h=0;h<sm.hs_i.size();h++){
						//menampilkan hasil hasil smith 1 untuk tiap token
						if(sm.hs_i.get(h)!=-1){
							all_count++;
							if(!listener.sequence.get(sm.hs_i.get(h)).equals("$")){
								w.write(pra.new_line.get(sm.hs_i.get(h))+"  "+sm.hs_i.get(h)+"  "+listener.sequence.get(sm.hs_i.get(h)));
								w.write("\r\n");
								count++;
							}
						}
					}
					w.write("\r\n");
					// The summary gives the listed count, all_count, m and backtrack(), then count
					// with the index size, then the score with simi_modif.
					w.write(Integer.toString(count)+" "+Integer.toString(all_count)+" "+m+" "+Integer.toString(sm.backtrack()));
					w.write("\r\n");
					w.write(Integer.toString(count)+" "+sm.index.size());
					// The score is matched positions as a percentage of m, the larger of sm.col
					// and sm.row: all_count 45 and m 60 give 4500/60 = 75.0; with m 0 the double
					// division gives Infinity, or NaN when all_count is also 0.
					double nilai=((double)(all_count*100)/m);
					w.write("\r\n");
					w.write(Double.toString(nilai)+" "+sm.simi_modif);
					w.close();
				
					BufferedWriter wr = new BufferedWriter(new FileWriter("F:/INFORMATICS/TUGAS AKHIR/TA/Projects/hasil running/Hasil/smith/"+file.getName().toString().split("\\.cpp")[0]+".txt", b>0));	
					// Only the first half of index_smith is read, from its middle back to index 0,
					// so size 10 gives id1 4, 3, 2, 1, 0; the second field of each "i,j" entry
					// picks this file's token.
					for(int id1=(sm.index_smith.size()/2)-1;id1>=0;id1--){
						String ind_sm=sm.index_smith.get(id1);
						j_sm=Integer.parseInt(ind_sm.split(",")[1]);
						
						if(!listener.sequence.get(j_sm).equals("$")){
						wr.write(pra.new_line.get(j_sm)+" "+j_sm+"  "+listener.sequence.get(j_sm));
						wr.write("\r\n");
						}
					}
					wr.write("\r\n");
					wr.close();
					// Per-pass state of pra and sm is emptied so the next reference sequence
					// starts from empty lists and an empty same_value buffer.
					pra.new_line.clear();
					sm.hs_i.clear();
					sm.index.clear();
					sm.same_value.delete(0, sm.same_value.length());
					sm.res_dos.clear();
					sm.res2.clear();
					sm.index_smith.clear();
					
					
				}
				listener.sequence.clear();
				db2.temp_sequence_dosen.clear();
				db2.temp_level_dosen.clear();
				db2.temp_line_dosen.clear();
				db2.temp_filename_dosen.clear();
				db2.temp_idseq.clear();
				
				}

				}
			}
		}

		catch (IOException e) {
			e.printStackTrace();

		}
	}
}
