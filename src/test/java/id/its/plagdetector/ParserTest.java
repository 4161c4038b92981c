/*
 * Checks the C++ grammar together with the two tree walkers. parse turns source into a tree and
 * fails on the first syntax error, and labels runs MyCPPListener over that tree after emptying its
 * static streams. The tests compare the label, level and line streams the walk fills, and the
 * visitor output that Sequence turns into a bracketed list.
 */
package id.its.plagdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import id.its.antlr4.parser.cpp.CPP14Lexer;
import id.its.antlr4.parser.cpp.CPP14Parser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.Test;

public class ParserTest {

	static ParseTree parse(String code) {
		CPP14Parser parser = new CPP14Parser(new CommonTokenStream(new CPP14Lexer(new ANTLRInputStream(code))));
		// Throwing here stops the test at the first error instead of letting the parser recover
		// and carry on.
		parser.addErrorListener(new BaseErrorListener() {
			@Override
			public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine, String msg, RecognitionException e) {
				throw new IllegalStateException("failed to parse at line " + line + " due to " + msg, e);
			}
		});
		return parser.translationunit();
	}

	/** Walks code with a fresh set of streams and returns the labels. */
	static String labels(String code) {
		// The listener's streams are static, so they are cleared before every walk.
		MyCPPListener.delete_buffer();
		MyCPPListener.delete_level();
		MyCPPListener.delete_in();
		new ParseTreeWalker().walk(new MyCPPListener(), parse(code));
		return MyCPPListener.ast.toString().trim();
	}

	static int count(StringBuffer stream) {
		// Trimming first keeps leading blanks from adding an empty first token.
		return stream.toString().trim().split("\\s+").length;
	}

	@Test
	public void aWholeCourseProgramFillsAlignedStreams() throws Exception {
		String program = new String(Files.readAllBytes(Paths.get(getClass().getResource("/dosen.cpp").toURI())), StandardCharsets.UTF_8);

		String ast = labels(program);

		int labels = count(MyCPPListener.ast);
		assertEquals(286, labels);
		// Every label has one level, one line number and one sequence entry.
		assertEquals(labels, count(MyCPPListener.level));
		assertEquals(labels, count(MyCPPListener.line));
		assertEquals(labels, MyCPPListener.sequence.size());
		assertTrue(ast.contains("A ( K ( NK M L:public ( NK ) L:private ( B:std::string ) L:public ( C"));
		assertTrue(ast.contains("I:do ( V++ )"));
	}

	@Test
	public void listenerLabelsEachKindOfStatement() {
		assertEquals("A ( B:int ( =5 ) )", labels("int x = 5;"));
		// Brackets get levels too: A 0, ( 0, B:int 1, ( 1, =5 2, ) 1, ) 0.
		assertEquals("0 0 1 1 2 1 0", MyCPPListener.level.toString().trim());
		// Brace initialization labels the same as = initialization.
		assertEquals("A ( B:int ( =5 ) )", labels("int x{5};"));
		assertTrue(labels("int a[2]; void g() { a[0] = 1; }").contains("E ( ( =V =1 ) )"));
		assertEquals("A ( K ( NK M NK B:int ) )", labels("class Q : P { int x; };"));
		assertEquals("0 0 1 1 2 2 3 2 1 0", MyCPPListener.level.toString().trim());
		assertEquals("A ( C ( B:int() D ( B:int ) E ( returna ) ) )", labels("int f(int a) { return a; }"));
		assertTrue(labels("void g(int a) { if (a > 1) a = 0; else a++; }").contains("H:if( J ( J> JV J1 ) ( =V =0 ) V++ )"));
		assertTrue(labels("void g(int a) { while (a < 3) a += 2; }").contains("I:while ( J ( J< JV J3 ) ( +=V +=2 ) )"));
		assertTrue(labels("void g(int a) { for (int i = 0; i != a; i++) a--; }").contains("I:for ( B:int ( =0 ) J ( J!= JV JV ) V++ V-- )"));
		assertTrue(labels("void g(int a) { switch (a) { case 1: a = 2; break; default: break; } }")
				.contains("H:switch( J ( JV ) ( G1=V G1=2 ) G1break G2break )"));
		assertTrue(labels("class P { public: P() {} ~P() {} };").contains("C ( B:Cons D ( ) E ( ) ) C ( B:Dest NK D ( ) E ( ) )"));
	}

	@Test
	public void visitorAndSequenceTurnATreeIntoABracketedSequence() throws Exception {
		MyCPPVisitor.del_buf();
		new MyCPPVisitor().visit(parse("int f(int a) { if (a > 0) return a; return 0; }"));
		String sep = System.getProperty("line.separator");
		// One visitor entry per line; the if entry keeps its condition text with the spaces
		// removed.
		assertEquals(Arrays.asList("A", "C", "B:int", "D", "B:int", "E", "F", "H:if(a>0)returna;", "J:a>0"),
				Arrays.asList(MyCPPVisitor.ast.toString().split(sep)));

		Path tags = Files.createTempFile("tags", ".txt");
		Files.write(tags, (sep + MyCPPVisitor.ast).getBytes(StandardCharsets.UTF_8));
		Path temp = Files.createDirectories(Paths.get("F:/INFORMATICS/TUGAS AKHIR/hasil/temp"));
		// The 7 shows up in the output file name, sequence7.txt.
		Sequence.create_seq(tags.toString(), 7);
		assertEquals("AC(B:intD(B:int))H:ifJ@", new String(Files.readAllBytes(temp.resolve("sequence7.txt")), StandardCharsets.UTF_8));
		// E and F drop out, the children of C and D are bracketed, and H:if and J lose their
		// condition text; the file form ends with @.
		assertEquals(Arrays.asList("A", "C", "(", "B:int", "D", "(", "B:int", ")", ")", "H:if", "J"), Sequence.seq);
	}
}
