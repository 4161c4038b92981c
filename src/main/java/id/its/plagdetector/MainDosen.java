/*
 * Parses each C++ source in the fixed resources folder whose name contains "dosen", writes its AST
 * and token files, then aligns it with every sequence loaded by Db_main.select_seq. MyCPPListener
 * walks the parse tree and collects AST, level, line and token data, and Praproses turns these
 * into the sequence string B and the per-token line list new_line. For each stored sequence,
 * Smith1 aligns it with B, and this file's matched tokens go to two result files named after the
 * stored filename.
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

public class MainDosen {
	static StringBuffer first=new StringBuffer();
	static StringBuffer second=new StringBuffer();
	static StringBuffer result=new StringBuffer();
	public static void main(String[] args) {
		try {
			File f = new File("F:/INFORMATICS/TUGAS AKHIR/TA/Projects/antlr4-project/src/main/resources");
			for (File file : f.listFiles()) {
				// The config file is skipped by its exact name, and of the rest only names
				// containing "dosen" are processed, which is the opposite of the filter in
				// MainListener1.
				if (file.isFile() && !file.getName().equals("hibernate.cfg.xml")) {
					if(file.getName().contains("dosen")){
						
					// The source is read as a classpath resource by its bare name, not from the
					// File just listed, so listing and reading agree only while this folder is the
					// classpath root.
					CPP14Lexer lexer = new CPP14Lexer(new ANTLRInputStream(
							MainListener1.class.getResourceAsStream("/" + file.getName())));
					CPP14Parser parser = new CPP14Parser(new CommonTokenStream(
							lexer));			
					parser.addErrorListener(new BaseErrorListener(){

				        @Override
				        public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,
				                String msg, RecognitionException e){
				            // Here translationunit is called without a wrapper, so this exception
				            // passes the IOException handler, leaves main, and no later file in
				            // the listing is processed.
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
			     
			       
				ParseTree tree = parser.translationunit();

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
				   String B= pra.convert_bufstr();
				   pra.split_line(line,listener.sequence.size());
				   pra.convert_bufstr_line();
				   pra.text.delete(0, pra.text.length());
				   pra.linee.delete(0, pra.linee.length());

				
				//writing to file
				
				BufferedWriter out = new BufferedWriter(new FileWriter("F:/INFORMATICS/TUGAS AKHIR/TA/Projects/hasil running/AST/dosen_"+file.getName().toString().split("\\.cpp")[0]+".txt"));
			    // The AST file holds the flattened AST ending in '@', then B, then the level
			    // string ending in '@', with the platform line separator between them.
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
				//create file to write extract sequence of code 
				
				BufferedWriter wo = new BufferedWriter(new FileWriter("F:/INFORMATICS/TUGAS AKHIR/TA/Projects/hasil running/Sequence/dosen_"+file.getName().toString().split("\\.cpp")[0]+".txt"));
				// One token per line with CRLF endings, in walk order, so line k of the file is
				// listener.sequence index k.
				for(int k=0;k<listener.sequence.size();k++){
					wo.write(listener.sequence.get(k));
					wo.write("\r\n");
				}
				wo.close();
				System.out.println("done");
				// The listener buffers are emptied only after txt and lvl were copied into
				// Strings, so those copies keep their values; sequence is kept because every pass
				// below indexes it.
				listener.delete_buffer();
				listener.delete_level();
				System.out.println("done writing");
				txt=txt+"@";
				lvl=lvl+"@";
				Db_main db= new Db_main();
				db.select_seq();
				
				for(int b=0;b<db.temp_sequence.size();b++){	
					System.out.println();
					System.out.println("iterasi ke - "+b);
					//comparing sequence code 
					System.out.println("first code sequence: "+txt);
					System.out.println("second code sequence: "+db.temp_sequence.get(b).toString());
					
					Smith1 sm=new Smith1();
					// This file's sequence and levels go first, and both strings end in '@'; the
					// code below uses h and the first field of each index_smith entry as positions
					// in this file's tokens.
					sm.smith(B+"@", db.temp_sequence.get(b).toString(), lvl, db.temp_level.get(b));
					sm.smith_modif(B+"@", db.temp_sequence.get(b).toString(), lvl, db.temp_level.get(b));
					
					int count=0;
					int i_sm=0;
					pra.split_line(line,listener.sequence.size());
					System.out.println(listener.sequence.size());
					System.out.println("sz"+pra.new_line.size());
					System.out.println(sm.hs_i.size());
					BufferedWriter w = new BufferedWriter(new FileWriter("F:/INFORMATICS/TUGAS AKHIR/TA/Projects/hasil running/Hasil/modifikasi/dosen_"+db.temp_filename.get(b)+".txt"));
					int m=sm.row;
					if(m>sm.col)
						m=sm.col;
					
					// h indexes hs_i, listener.sequence and new_line alike, so hs_i must not be
					// longer than the token list; positions holding -1 in hs_i and '$' tokens are
					// left out of the listing and of count.
					for(int h=0;h<sm.hs_i.size();h++){
						//menampilkan hasil hasil smith 1 untuk tiap token
						if(sm.hs_i.get(h)!=-1 && (!listener.sequence.get(h).equals("$"))){
							w.write(pra.new_line.get(h)+" "+h+" "+listener.sequence.get(h));
							w.write("\r\n");
							count++;
						}
						
					}
					w.write("\r\n");
				    w.write(Integer.toString(count));
					w.close();
					
					BufferedWriter wr = new BufferedWriter(new FileWriter("F:/INFORMATICS/TUGAS AKHIR/TA/Projects/hasil running/Hasil/smith/dosen_"+db.temp_filename.get(b)+".txt"));
					///showing smith index from first second to second code 
				   wr.write(sm.index_smith.size()+"\r\n");
					// Entries are written from last to first; each is an "i,j" string whose first
					// field picks this file's token, so "12,7" prints new_line 12, the index 12
					// and token 12.
					for(int id1=sm.index_smith.size()-1;id1>=0;id1--){
						String ind_sm=sm.index_smith.get(id1);
						i_sm=Integer.parseInt(ind_sm.split(",")[0]);
											
						if(!listener.sequence.get(i_sm).equals("$")){
						wr.write(pra.new_line.get(i_sm)+" "+i_sm+"  "+listener.sequence.get(i_sm));
						wr.write("\r\n");
						}
					}
					wr.write("\r\n");
					wr.close();
					
					///////clearing data 
					pra.new_line.clear();
					// The per-pass Smith1 lists and new_line are emptied, while db.temp_sequence,
					// which bounds this loop, is left as it is.
					sm.res_dos.clear();
					sm.res2.clear();
					sm.hs_i.clear();
					sm.index.clear();
					sm.index_smith.clear();
					db.temp_sequence_dosen.clear();
					db.temp_idseq.clear();
					
				}
				listener.sequence.clear();
				listener.delete_line();
				
				}

				}
			}
		}

		catch (IOException e) {
			e.printStackTrace();

		}
	}
}
