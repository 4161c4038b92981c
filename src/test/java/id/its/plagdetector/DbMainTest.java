/*
 * Round-trips one row of each entity through Db_main: each insert is read back by the matching
 * select into Db_main's static lists, and the stored score is checked in the text
 * select_similarity prints.
 */
package id.its.plagdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class DbMainTest {

	@Test
	public void rowsComeBackIntoTheLists() {
		String code = JobsTest.code();
		String sequence = String.join("", Collections.nCopies(200, "A ( ) ")) + "@";
		String level = String.join("", Collections.nCopies(200, "0 0 0 ")) + "@";
		// The lists are static and shared, so they are emptied first; the asserts below expect
		// exactly one element each.
		Db_main.temp_sequence_dosen.clear();
		Db_main.temp_level_dosen.clear();
		Db_main.temp_line_dosen.clear();
		Db_main.temp_filename_dosen.clear();
		Db_main.temp_idseq.clear();

		Db_main.insert_seqDosen("dosen_" + code, code, "1 -1 -1 @", sequence, level, "cpp", 10, "2026 12 15 10:00:00", "1", "/dosen.cpp");
		Db_main.select_seqDosen(code);
		assertEquals(Arrays.asList(sequence), Db_main.temp_sequence_dosen);
		assertEquals(Arrays.asList(level), Db_main.temp_level_dosen);
		assertEquals(Arrays.asList("1 -1 -1 @"), Db_main.temp_line_dosen);
		assertEquals(Arrays.asList("dosen_" + code), Db_main.temp_filename_dosen);
		// A uuid2 key is 36 characters: 32 hex digits and four dashes.
		assertEquals(36, Db_main.temp_idseq.get(0).length());

		Db_main.insert_seq("budi" + code + ".cpp", code, "2 -1 -1 @", "A ( ) @", "0 0 0 @", "cpp", 20, "2026 12 15 10:00:00", "2", "/budi.cpp", "77", "A");
		Db_main.select_seq();
		// select_seq takes no question code, so the lists may also hold rows of other runs; the
		// student's row is found by its unique file name.
		int row = Db_main.temp_filename.indexOf("budi" + code + ".cpp");
		assertEquals("A ( ) @", Db_main.temp_sequence.get(row));
		assertEquals("0 0 0 @", Db_main.temp_level.get(row));
		assertEquals("2 -1 -1 @", Db_main.temp_line.get(row));

		Db_main.insert_sim("dosen_" + code, "77", 62.5, 40.0, code, "A");
		String printed = ScoringTest.console("", () -> Db_main.select_similarity(code, "A"));
		assertTrue(printed, printed.contains("   77   40.0   62.5"));
	}
}
