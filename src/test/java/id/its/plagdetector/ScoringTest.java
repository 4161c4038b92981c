/*
 * Exercises the alignment scorers and the parameter-type rewrite, either through their console
 * entry points with scripted input or by calling the static methods and reading the static fields
 * they set.
 */
package id.its.plagdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ScoringTest {

	/** Runs an entry point with the given typed lines and returns what it printed. */
	static String console(String typed, Runnable program) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Typed lines become standard input and output is captured; the finally block restores
		// both even if the program throws.
		System.setIn(new ByteArrayInputStream(typed.getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true));
		try {
			program.run();
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void interactiveEntryPointsPrintTheirResults() {
		String smith1 = console("A G C A C A C A\nA C A C A C T A\n", () -> Smith1.main(new String[0]));
		// Seven of eight tokens align: 7 / 8 = 87.5.
		assertTrue(smith1, smith1.contains("Similarity 1:87.5"));
		assertTrue(smith1, smith1.contains(" A C A C A C A"));

		String smithwaterman = console("", () -> Smithwaterman.main(new String[0]));
		assertTrue(smithwaterman, smithwaterman.contains(" 0(0) 2(1) 1(3)"));
		assertTrue(smithwaterman, smithwaterman.contains("7 8 87.5"));

		Praproses.text.delete(0, Praproses.text.length());
		String praproses = console("A ( C ( B:int() D ( B:int B:char ) E ( ) ) ) @\n", () -> Praproses.main(new String[0]));
		assertTrue(praproses, praproses.contains("A ( C ( B:int()I1S0Ch1C0 D ( B:int B:char ) E ( ) ) ) "));
	}

	@Test
	public void smithwatermanScoresTheBestLocalSegmentAlone() {
		String printed = console("", () -> Smithwaterman.smith(new ArrayList<String>(Arrays.asList("A B C X X X X X D".split(" "))),
				new ArrayList<String>(Arrays.asList("A B C Y Y Y Y Y D".split(" ")))));
		// Only A B C counts: the D after five mismatches starts no better segment, so 3 of 9 gives
		// 33.33.
		assertTrue(printed, printed.endsWith("3 9 33.333333333333336" + System.lineSeparator()));
	}

	@Test
	public void smithCountsMatchesOfEqualTokensAtEqualLevels() {
		Smith1.index_smith.clear();
		Smith1.smith("A B C @", "A C @", "0 0 0 @", "0 0 @");
		assertEquals(2, Smith1.jumlah);
		// Matched pairs (i,j) in backtrack order: C at 2 against 1, then A at 0 against 0.
		assertEquals(Arrays.asList("2,1", "0,0"), Smith1.index_smith);
		// Two matches over three tokens before @: 200/3.
		assertEquals(200.0 / 3, Smith1.similarity(), 1e-9);
		assertEquals(2, Smith1.backtrack());

		Smith1.smith("A B @", "A B @", "0 1 @", "0 0 @");
		// B is at level 1 against 0, so only A counts: 1 of 2 = 50.
		assertEquals(50.0, Smith1.similarity(), 1e-9);
	}

	@Test
	public void smithModifClaimsEachPositionOnce() {
		Smith1.smith_modif("A B C @", "A C @", "0 0 0 @", "0 0 @");
		assertEquals(200.0 / 3, Smith1.simi_modif, 1e-9);
		// One entry per position of the first sequence: the matching position in the second, or
		// -1.
		assertEquals(Arrays.asList(0, -1, 1), Smith1.hs_i);
		assertEquals(200.0 / 3, Smith1.sim2(), 1e-9);

		Smith1.smith_modif("A A @", "A @", "0 0 @", "0 @");
		// The single A of the second sequence is claimed once, so 1 match of 2 gives 50.
		assertEquals(50.0, Smith1.simi_modif, 1e-9);
		assertEquals(Arrays.asList(0), Smith1.hs_i);
		assertEquals(50.0, Smith1.sim2(), 1e-9);
	}

	@Test
	public void changeSeqCountsEachFunctionsParameterTypes() {
		Praproses.new_seq.clear();
		Praproses.text.delete(0, Praproses.text.length());
		Praproses.split_text("A ( C ( B:void() D ( ) E ( ) ) ) A ( C ( B:int() D ( B:int B:string B:Node B:char B:int ) E ( ) ) ) ");
		Praproses.change_seq();
		// Two ints, one string, one char and Node give I2S1Ch1C1; the function with no parameters
		// gets I0S0Ch0C0.
		assertEquals("A ( C ( B:void()I0S0Ch0C0 D ( ) E ( ) ) ) A ( C ( B:int()I2S1Ch1C1 D ( B:int B:string B:Node B:char B:int ) E ( ) ) ) ",
				Praproses.convert_bufstr());
	}
}
