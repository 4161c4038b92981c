/*
 * Reads a folder path from the first line of a fixed text file and, for each file in that folder
 * whose name contains "dosen", parses the same-named C++ source from a fixed input folder.
 * MyCPPListener collects AST, level, line and token data, and Praproses derives the sequence
 * string B. The results are written as a fingerprint file and a token-per-line sequence file;
 * nothing is compared here.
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
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class MainListenerDosen {
	static StringBuffer first=new StringBuffer();
	static StringBuffer second=new StringBuffer();
	static StringBuffer result=new StringBuffer();
	static ArrayList<String> new_seq=new ArrayList<String>();
	public static void main(String[] args) {
		try {
			BufferedReader in = 
				new BufferedReader(new FileReader("F:/TUGAS AKHIR/elearning/pathFolderSourceCode.txt"));
				
				// Only the first line is used; if the file is empty, readLine returns null and new
				// File(null) throws a NullPointerException, which the IOException handler does not
				// catch.
				String pa=in.readLine();
				System.out.println(pa);
		File f = new File(pa);
			for (File file : f.listFiles()) {
				if (file.isFile() && !file.getName().equals("hibernate.cfg.xml")) {
					if(file.getName().contains("dosen")){
						
					// The folder read above only supplies names, and the bytes come from the fixed
					// input folder, so a name missing there raises FileNotFoundException, which is
					// caught as IOException outside the loop and ends the whole run.
					FileInputStream input = new FileInputStream("F:/TUGAS AKHIR/elearning/input/" + file.getName()); 
					CPP14Lexer lexer = new CPP14Lexer(new ANTLRInputStream(input));
					CPP14Parser parser = new CPP14Parser(new CommonTokenStream(
							lexer));			
					parser.addErrorListener(new BaseErrorListener(){

				        @Override
				        public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,
				                String msg, RecognitionException e){
				            // translationunit is called without a wrapper, so a syntax error
				            // leaves main and no later file is processed.
				            throw new IllegalStateException("failed to parse at line " + line + " due to " + msg, e);
				        }
				    });
					String extention = null;
					String data=null, path="m";
					double size=0;
					System.out.println(file.getName().toString());
					String name=file.getName().toString();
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

				
				//writing to file
				
				BufferedWriter out = new BufferedWriter(new FileWriter("F:/TUGAS AKHIR/elearning/fingerprint_"+file.getName().toString().split("\\.cpp")[0]+".txt"));
			    // The fingerprint file holds the AST text, B and the level string, each followed
			    // by '@' and separated by line separators; unlike the AST files of MainDosen and
			    // MainListener1, B also gets its '@' here.
			    out.write(txt);
			    out.write("@");//dari ast
			    out.write(System.getProperty("line.separator"));
			    out.write(B);
			    out.write("@");
			    out.write(System.getProperty("line.separator"));
			    out.write(lvl);//level
			    out.write("@");
			    out.close();
			    System.out.print(line);
			    System.out.print(lvl);
			    System.out.println();
				String txt2= txt.replace(" ", "");
				System.out.print(txt2);
				System.out.println();
				System.out.println(txt2.length());
				//delete uneccessary character to reduce string length
				
				System.out.println(listener.sequence.size());
				//create file to write tokens of code 
				BufferedWriter w = new BufferedWriter(new FileWriter("F:/TUGAS AKHIR/elearning/esequence_"+file.getName().toString().split("\\.cpp")[0]+".txt"));
				// Token k is written on line k with CRLF endings, in walk order.
				for(int k=0;k<listener.sequence.size();k++){
					w.write(listener.sequence.get(k));
					w.write("\r\n");
				}
				w.close();
				// Clearing follows the writes, which read these buffers, and the listener is
				// created anew for each file anyway.
				listener.sequence.clear();
			
				Db_main db= new Db_main();
				listener.delete_buffer();
				listener.delete_level();
				System.out.println("done writing");
			}//if filename
			}
			}
		}

		catch (IOException e) {
			e.printStackTrace();

		}
	}
}
