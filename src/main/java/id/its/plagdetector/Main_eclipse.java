/*
 * Builds token fingerprints of C++ source files and scores each student file against the reference
 * files of the same question. It reads four config lines, parses every file in the source folder
 * with the CPP14 parser, walks the tree with MyCPPListener and turns that listener's static
 * buffers into a sequence string through Praproses. Reference files (those with "dosen" in the
 * name) are written under Dosen/ and stored through Db_main. Each student file is stored, then
 * aligned by Smith1 with every stored reference of its question, and the matches are written under
 * Hasil/. State passes between files through static buffers of those classes, so each pass clears
 * them before the next file.
 */
package id.its.plagdetector;

import id.its.antlr4.parser.cpp.CPP14Lexer;
import id.its.antlr4.parser.cpp.CPP14Parser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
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

public class Main_eclipse {

  static StringBuffer first = new StringBuffer();
  static StringBuffer second = new StringBuffer();
 
  static StringBuffer result = new StringBuffer();
  /**
   * Taken from each file's name. kodesoal is set for every file, while kelas and nrp are set only
   * for student files, the only ones that use them.
   */
  static String kelas;
  static String nrp;
  static String kodesoal;
  /**
   * Copy of the output folder line; the writers below read ar_line.get(3) instead.
   */
  static String path_write;
  
  /**
   * The tokens and line numbers of one reference file. The student branch loads them from the
   * stored reference of each pass.
   */
  static ArrayList<String> sequence_dosen = new ArrayList<String>();
  /**
   * Line numbers of the reference, one per position of sequence_dosen, so the same index gives a
   * token and its line.
   */
  static ArrayList<String> line_dosen = new ArrayList<String>();
  /**
   * The config file's lines in order. The read loop also adds the final null, so a four-line
   * config gives five entries.
   */
  static ArrayList<String> ar_line = new ArrayList<String>();
  
  public static void main(String[] args) throws IOException{

    // An IOException from the config, an input file or any writer goes to the handler at the end.
    // That stops the whole run, not only the current file.
    try {      
        // config lines: source folder, class, question code, output folder
        BufferedReader in = new BufferedReader(new FileReader("F:/TUGAS AKHIR/eclipse/Path/pathFolderSourceCode.txt"));
        String pa = in.readLine();
        System.out.println(pa);
        String pi = pa.replace("/", "\\");
        System.out.println(pi);
        ar_line.add(pa);
        while (pa != null) { 
            pa = in.readLine();
            ar_line.add(pa);
        }
        in.close();
        
        String klas = ar_line.get(1);
        String kode_qu=ar_line.get(2);
                
        path_write=ar_line.get(3);
      File folder = new File(ar_line.get(0));
      File[] listOfFiles = folder.listFiles();  
      // References first: a student file is compared with the reference read before it.
      Arrays.sort(listOfFiles, Comparator.comparing((File f) -> !f.getName().contains("dosen")));

      for (File file : listOfFiles) {
      	
    	
          if (file.isFile() && !file.getName().equals("hibernate.cfg.xml")) {
          // The folder line and the file name are joined with nothing between them, so the folder
          // line must end with a path separator.
          FileInputStream input = new FileInputStream(ar_line.get(0)+file.getName());
          
          CPP14Lexer lexer = new CPP14Lexer(new ANTLRInputStream(input));
          CPP14Parser parser = new CPP14Parser(new CommonTokenStream(lexer));
          
          // This listener throws on the first syntax error, which leaves that file out at the parse
          // below; the other files go on.
          parser.addErrorListener(new BaseErrorListener() {
            @Override
            public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line,
                int charPositionInLine, String msg, RecognitionException e) {
              throw new IllegalStateException("failed to parse at line " + line + " due to " + msg, e);
            }
          });
          
         
          String extention = null;
          String path = "m";
          System.out.println(file.getName().toString());
          String name = file.getName().toString();
          // The part before the first ".cpp": for "abc.cpp" it is "abc".
          String file_name = name.split("\\.cpp")[0];

          System.out.println(file_name);

          // student file name: "<kelas> <kodesoal> <nrp>--<name>"
          if (!(file_name.contains("dosen"))){
        	  String sr = file.getName().toString();
        	  // For "A 01 123--tugas.cpp", split_sr[0] is "A 01 123", which gives kelas "A",
        	  // kodesoal "01" and nrp "123". file_name becomes "tugas.cpp", taken from the full
        	  // name, so it keeps the extension. A name without "--", or with fewer than three
        	  // space-separated parts before it, throws ArrayIndexOutOfBoundsException, which the
        	  // IOException handler does not catch.
        	  String[] split_sr = sr.split("--");
        	  String split = split_sr[0];	        	  
        	  String[] arrOf = split.split(" ");
        	  kelas = arrOf[0];
        	  file_name = split_sr[1];
        	  nrp = split.split(" ")[2];
        	  kodesoal = split.split(" ")[1];
          }
          else{
        	  // A reference named "dosen_01.cpp" has file_name "dosen_01", so kodesoal is "01". A
        	  // name with no "_" throws ArrayIndexOutOfBoundsException.
        	  String[] split_main = file_name.split("_");
        	  kodesoal = split_main[1];
          
          }

            // The extension is what follows the last dot: "a.cpp" gives "cpp". A name with no dot,
            // or whose only dot is its first character, leaves extention null.
            int dotIndex = file.getName().lastIndexOf('.');
            if (dotIndex > 0)
                extention = file.getName().substring(dotIndex + 1);
            double size = file.length();
            Date date=new Date(file.lastModified());
            Format f=new SimpleDateFormat("yyyy MM dd HH:mm:ss");
            String last_modified=f.format(date).toString();
            // File.hashCode is computed from the path name, not the content, so the same code in
            // another folder gets another value.
            String hashcode=Integer.toString(file.hashCode());
            path=file.getAbsolutePath();
          
            if (file.getName().contains("dosen")){
              ParseTree tree = Main.parse(parser);
              if (tree == null)
                continue;
              
              ParseTreeWalker walker = new ParseTreeWalker();
              MyCPPListener listener=new MyCPPListener();
              
              // The walk's output is read through MyCPPListener's static fields, so anything it
              // adds sits on top of what earlier files left; this is why each branch clears them
              // before the next file.
              walker.walk(listener, tree);
              System.out.println(MyCPPListener.ast);
              String txt=MyCPPListener.ast.toString();
              // Newlines are removed so each buffer fits on one line of the files written below,
              // where "@" ends each part.
              txt=txt.replace("\n", "");
              String lvl=MyCPPListener.level.toString();
              lvl=lvl.replace("\n", "");
              String line=MyCPPListener.line.toString();
              line=line.replace("\n", "");
              
              Praproses P=new Praproses();
              //1.pembuatan sequence
              P.text.delete(0, P.text.length());
              Praproses.split_text(txt);
              
              Praproses.change_seq();
              String B=Praproses.convert_bufstr();
              // split_line takes the listener's line string and the token count; the result it
              // leaves in Praproses.new_line is copied into line_dosen below.
              Praproses.split_line(line, MyCPPListener.sequence.size());
              String linee = P.convert_bufstr_line();            
              
              // Layout: the tokens text and "@", a newline, the sequence string B and "@", a
              // newline, the levels and "@". FileWriter does not create folders, so a missing
              // Dosen folder under the output path raises an IOException and ends the run in the
              // handler.
              BufferedWriter out = new BufferedWriter(new FileWriter(ar_line.get(3)+"Dosen/fingerprint_"+file.getName().toString().split("\\.cpp")[0]+".txt"));
              out.write(txt);
              out.write("@");
              out.write(System.getProperty("line.separator"));
              out.write(B);
              out.write("@");
              out.write(System.getProperty("line.separator"));
              out.write(lvl);
              out.write("@");
              out.close();
              System.out.print(line);
              System.out.print(lvl);
              System.out.println();
              String t=txt.replace(" ", "");
              System.out.print(t);
              System.out.println();
              System.out.println(t.length());
              System.out.println(MyCPPListener.sequence.size());
              
              // Writes one token per CRLF-terminated line. For each stored reference, the student
              // branch reads this file back with Files.readAllLines.
              BufferedWriter w = new BufferedWriter(new FileWriter(ar_line.get(3)+"Dosen/sequence_"+file.getName().toString().split("\\.cpp")[0]+".txt"));
            	for (int k=0; k<MyCPPListener.sequence.size(); k++){
            		w.write(MyCPPListener.sequence.get(k));
            		w.write("\r\n");
            	}                
            	w.close();
            	
            // The list is cloned because sequence is cleared a few lines below; keeping the list
            // itself would leave sequence_dosen empty.
            sequence_dosen = (ArrayList<String>)MyCPPListener.sequence.clone();
            line_dosen = (ArrayList<String>) Praproses.new_line.clone();
            P.linee.delete(0, P.linee.length());
            P.new_line.clear();
            System.out.println(sequence_dosen.size()+" "+MyCPPListener.sequence.size());
            MyCPPListener.sequence.clear();

              Db_main db= new Db_main();
              db.insert_seqDosen(file_name, kodesoal, linee+"@", B+"@",lvl+"@", extention, size,last_modified,hashcode, path);
              
              MyCPPListener.delete_buffer();                
              MyCPPListener.delete_level();
              
              System.out.println("done writing");
              
            }
            
                              else{//mahasiswa
            ParseTree tree = Main.parse(parser);
            if (tree == null)
              continue;
              
              ParseTreeWalker walker = new ParseTreeWalker();
              MyCPPListener listener=new MyCPPListener();
              
              walker.walk(listener, tree);
              System.out.println(MyCPPListener.ast);
              String txt=MyCPPListener.ast.toString();
              txt=txt.replace("\n", "");
              String lvl=MyCPPListener.level.toString();
              lvl=lvl.replace("\n", "");
              String line=MyCPPListener.line.toString();
              line=line.replace("\n", "");
              
              Praproses P=new Praproses();
              //1.pembuatan sequence
              P.text.delete(0, P.text.length());
              Praproses.split_text(txt);
              
              P.change_seq();
              String B=Praproses.convert_bufstr();
              Praproses.split_line(line, MyCPPListener.sequence.size());
              String linee = P.convert_bufstr_line();            
              P.text.delete(0, P.text.length());
              P.linee.delete(0, P.linee.length());
              
              // Layout: the tokens text and "@", a newline, B, a newline, the levels and "@".
              BufferedWriter out = new BufferedWriter(new FileWriter(ar_line.get(3)+"AST/"+file.getName().toString().split("\\.cpp")[0]+".txt"));
              out.write(txt);
              out.write("@");
              out.write(System.getProperty("line.separator"));
              out.write(B);
              out.write(System.getProperty("line.separator"));
              out.write(lvl);
              out.write("@");
              out.close();
              System.out.print("Try......");
              String t=txt.replace(" ", "");
              System.out.print(t);
              System.out.println();
              System.out.println(t.length());
              System.out.println(MyCPPListener.sequence.size());
              System.out.println(MyCPPListener.level.length());
              
              BufferedWriter wo = new BufferedWriter(new FileWriter(ar_line.get(3)+"Sequence/"+file.getName().toString().split("\\.cpp")[0]+".txt"));
            	for (int k=0; k<MyCPPListener.sequence.size(); k++){
            		wo.write(MyCPPListener.sequence.get(k));
            		wo.write("\r\n");
            	}                
            	wo.close();
            	System.out.println("done");

              Db_main db= new Db_main();
              db.insert_seq(file_name, kodesoal, linee+"@", B+"@", lvl+"@", extention , size,last_modified,hashcode, path, nrp, kelas);
              
              // MyCPPListener.sequence is left filled here because the comparison loop indexes the
              // student's tokens by it; it is cleared only after that loop.
              P.text.delete(0, P.text.length());
              P.linee.delete(0, P.linee.length());
              MyCPPListener.delete_buffer();                
              MyCPPListener.delete_level();
              P.new_line.clear();
              System.out.println("done writing");
              
              // txt and lvl now end in "@", like the stored reference strings. lvl is passed to
              // the aligner in this form, while the sequence passed is B+'@'.
              txt=txt+"@";
              lvl=lvl+"@";
              
              db = new Db_main();
              // Loads every stored reference of this question into this db object's temp_ lists.
              // The loop reads them all at the same index b, so they must line up row by row.
              db.select_seqDosen(kodesoal);
              
              for (int b=0; b<db.temp_sequence_dosen.size(); b++){
            	  System.out.println();
                  System.out.println("iterasi ke - "+b);
                  System.out.println("first code sequence: "+db.temp_sequence_dosen.get(b).toString());
                  System.out.println("second code sequence: "+txt);
                  Smith1 smith1 = new Smith1();
                  // smith and then smith_modif align the reference sequence and levels, given
                  // first, with the student's, given second. Their results stay in Smith1's static
                  // fields, which the writers below read.
                  smith1.smith(db.temp_sequence_dosen.get(b).toString(),B+'@', db.temp_level_dosen.get(b).toString(), lvl);
                  smith1.smith_modif(db.temp_sequence_dosen.get(b).toString(), B+'@', db.temp_level_dosen.get(b).toString(), lvl);
            	
                  System.out.println(MyCPPListener.sequence.size());
                  // new_line was emptied once the student was stored, and again after each
                  // reference, so this rebuilds the line numbers that the writers below index by
                  // sequence position.
                  P.split_line(line, MyCPPListener.sequence.size());
                  
                  // The reference of this pass: its tokens from its Dosen/sequence file and its line
                  // numbers from its stored row.
                  sequence_dosen = new ArrayList<String>(Files.readAllLines(Paths.get(ar_line.get(3)+"Dosen/sequence_"+db.temp_filename_dosen.get(b)+".txt"), Charset.defaultCharset()));
                  line_dosen = new ArrayList<String>(Arrays.asList(db.temp_line_dosen.get(b).split(" ")));
                  // The path does not depend on b, so each later reference is added after the
                  // earlier ones.
                  BufferedWriter w = new BufferedWriter(new FileWriter(ar_line.get(3)+"Hasil/"+"modifikasi/"+file.getName().toString().split("\\.cpp")[0]+".txt", b>0));
                  if(b>0)
                	w.write("\r\n");
                 
                  System.out.println(Smith1.hs_i.size());
                  int i_sm=0, j_sm=0, count=0, all_count=0;
                  // m is the longer of the two lengths row and col: with row 40 and col 55, m is
                  // 55.
                  int m = Smith1.col;
                  if(m< Smith1.row)
                	m=Smith1.row;
                  // Each entry other than -1 is a student position matched by the alignment.
                  // all_count counts all of them, while count counts only those whose student
                  // token is not "$"; only those are written, with their line number.
                  for (int h=0; h<Smith1.hs_i.size(); h++){                	  
                	  if(Smith1.hs_i.get(h)!=-1){
                	  all_count++;	
                	  if(!(MyCPPListener.sequence.get(Smith1.hs_i.get(h)).equals("$")))
                	  {  	  
                		  w.write(Praproses.new_line.get(Smith1.hs_i.get(h))+"  "+Smith1.hs_i.get(h)+"  "+MyCPPListener.sequence.get(Smith1.hs_i.get(h)));
                          w.write("\r\n");
                      count++;
                      
                	  }
                	  }
                 }  
                   w.write("\r\n");
                   
                   // Summary line: the count of matches other than "$", all matches, m, and the
                   // value of Smith1.backtrack().
                   w.write(count+" "+all_count+" "+m+" "+Smith1.backtrack());
                   w.write("\r\n");
                   w.write(count+" "+Smith1.index.size());
                   // The 100.0 makes this a double division: 30 matches with m 60 give 50.0. With
                   // m 0 the result is Infinity, or NaN when all_count is also 0, and no exception
                   // is thrown.
                   double nilai = 100.0*all_count/m;
                   w.write("\r\n");
                   w.write(nilai+" "+Smith1.simi_modif);
                   w.close();
                   
                   // Stores this reference's and this student's scores from the aligner,
                   // similarity() and simi_modif.
                   db.insert_sim(db.temp_filename_dosen.get(b), nrp, smith1.similarity(), smith1.simi_modif, kodesoal, kelas);
                   

                  BufferedWriter wr = new BufferedWriter(new FileWriter(ar_line.get(3)+"Hasil/"+"smith/"+file.getName().toString().split("\\.cpp")[0]+".txt", b>0));

                // Walks only the first half of index_smith, from its middle down to entry 0: with
                // 10 entries, id runs from 4 to 0. Each entry is "i,j", and here j, the second
                // number, indexes the student's tokens, so "3,7" writes student position 7.
                for (int  id=Smith1.index_smith.size()/2-1; id>=0; id--){
                                String ind_sm = Smith1.index_smith.get(id);
                                String [] prm_sm = ind_sm.split(",");
                                j_sm = Integer.parseInt(prm_sm[1]);
                        	if(!(MyCPPListener.sequence.get(j_sm).equals("$")))
                          	{       	  
                        		wr.write(Praproses.new_line.get(j_sm)+" "+j_sm+"  "+MyCPPListener.sequence.get(j_sm));
                                wr.write("\r\n");
                          	}
                           }
                        
                    wr.write("\r\n");
                    wr.close();
                    
                      BufferedWriter wm = new BufferedWriter(new FileWriter(ar_line.get(3)+"Hasil/"+"modifikasi/doseen_"+file.getName().toString().split("\\.cpp")[0]+".txt", b>0));
                      if(b>0)
                    	wm.write("\r\n");
                	  // Here the position h indexes sequence_dosen, and count starts again.
                	  count=0;
                	  for (int h=0; h<Smith1.hs_i.size(); h++){                	  
                     	  if(Smith1.hs_i.get(h)!=-1){
                     	  
                     	  // The position h is read directly here, so line_dosen and sequence_dosen
                     	  // need at least hs_i.size() entries.
                     	  if(!(sequence_dosen.get(h).equals("$")))
                     	  {  	  
                     		  wm.write(line_dosen.get(h)+" "+h+" "+sequence_dosen.get(h));
                               wm.write("\r\n");
                           count++;
                           
                     	  }
                     	  }
                      }  
                        wm.write("\r\n");
                        
                        wm.write(count+"");
                        wm.close();
                    
                    BufferedWriter wp = new BufferedWriter(new FileWriter(ar_line.get(3)+"/Hasil/"+"smith/dosen_"+file.getName().toString().split("\\.cpp")[0]+".txt", b>0));
                  for (int  id=Smith1.index_smith.size()/2-1; id>=0; id--){
                                  String ind_sm = Smith1.index_smith.get(id);
                                  String [] prm_sm = ind_sm.split(",");
                                  // This is the same walk as for the smith file above, but here i,
                                  // the first number of each entry, indexes the reference tokens.
                                  i_sm = Integer.parseInt(prm_sm[0]);
                                    if(!(sequence_dosen.get(i_sm).equals("$")))
                                            {       	  
                                                  wp.write(line_dosen.get(i_sm)+" "+i_sm+"  "+sequence_dosen.get(i_sm));
                                                  wp.write("\r\n");
                                            }
                                  }
                                        
                      wp.write("\r\n");
                      wp.close();
                      
                // Dumps the whole score matrix, with rows 0 to row and columns 0 to col inclusive,
                // each cell written as its H value with its direction in parentheses. The file
                // sits in the output folder itself, named after the student file, and is appended
                // to for b>0.
                BufferedWriter ws = new BufferedWriter(new FileWriter(ar_line.get(3)+"/"+file.getName().toString().split("\\.cpp")[0]+".txt", b>0));
              	for(int ij=0; ij<=Smith1.row; ij++){
              	    for(int ji=0; ji<=(Smith1.col); ji++){
              	    	ws.write(" "+Smith1.H[ij][ji]+"("+Smith1.direction[ij][ji]+")");
              	    }
              	    ws.write("\r\n");
              	}
              	ws.close();

                // These are reset after each reference so the next comparison starts from empty
                // buffers; the student's tokens and the stored rows after the last one.
                P.new_line.clear();
                Smith1.hs_i.clear();
                Smith1.index.clear();
                Smith1.same_value.delete(0, Smith1.same_value.length());
                Smith1.res_dos.clear();
                Smith1.res2.clear();
                Smith1.index_smith.clear();
            }
                MyCPPListener.sequence.clear();
                db.temp_sequence_dosen.clear();
                db.temp_level_dosen.clear();
                db.temp_line_dosen.clear();
                db.temp_filename_dosen.clear();
                db.temp_idseq.clear();
            
                                   
        }
      }
      }//iterasi loop
      
      
      
      // This line is reached only when every file was handled without an IOException, and it marks
      // the run as finished.
      BufferedWriter wl = new BufferedWriter(new FileWriter(ar_line.get(3)+"TXT/"+"output.txt"));
      wl.write("done");
                              wl.close();
   	  }catch (IOException e) {
			 // Only IOException reaches this handler, and it writes the error marker instead of
			 // "done". Without an output folder from the config there is no place for it.
			 if (ar_line.size() < 4 || ar_line.get(3) == null)
				 throw e;
			 BufferedWriter wk = new BufferedWriter(new FileWriter(ar_line.get(3)+"TXT/"+"output_eror.txt"));
			      wk.write("eroor");
				                              wk.close();
			e.printStackTrace();
		}
  }//main
  
}
