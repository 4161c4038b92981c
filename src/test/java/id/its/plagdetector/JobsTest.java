/*
 * Drives the command-line programs end to end. Each test builds a scratch folder with copies of
 * the bundled sample programs, a broken submission and a config file, then runs one program in a
 * child JVM whose working directory is that folder. It checks the text files the program wrote and
 * counts the rows it stored through the same Hibernate configuration. A fresh question code per
 * test keeps these counts apart from every earlier run sharing the database.
 */
package id.its.plagdetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.hibernate.Session;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts each program in a child JVM, in a folder laid out the way its README section says, and
 * reads back the files it writes and the rows it stores.
 */
public class JobsTest {

	/**
	 * Subfolders Main writes into; a test that creates only some of them gets the error path
	 * instead.
	 */
	static final String[] OUTPUT_DIRS = { "Dosen", "AST", "Sequence", "Hasil/smith", "Hasil/modifikasi", "TXT" };
	/**
	 * Absolute Windows paths the programs use; tests resolve them against a temporary folder,
	 * which keeps the tree inside it only where such a path is not absolute.
	 */
	static final String RESOURCES = "F:/INFORMATICS/TUGAS AKHIR/TA/Projects/antlr4-project/src/main/resources/";
	static final String RUNNING = "F:/INFORMATICS/TUGAS AKHIR/TA/Projects/hasil running/";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A question code no earlier run has stored. */
	static String code() {
		// Nanoseconds mod 10^9 keep at most nine digits: at 12345678901234 ns the code is
		// Q678901234.
		return "Q" + System.nanoTime() % 1000000000L;
	}

	static void copy(String resource, Path target) throws Exception {
		Files.createDirectories(target.getParent());
		// Reads the sample from the test class path; Files.copy throws if the target already
		// exists.
		Files.copy(Paths.get(JobsTest.class.getResource("/" + resource).toURI()), target);
	}

	static String read(Path file) throws Exception {
		return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
	}

	static Path outputFolder(Path root, String... dirs) throws Exception {
		for (String dir : dirs) {
			Files.createDirectories(root.resolve(dir));
		}
		return root;
	}

	static void config(Path file, Path source, String code, Path output) throws Exception {
		Files.createDirectories(file.getParent());
		// Four lines: source folder, the literal A, the question code and the output folder, both
		// folders ending in a slash.
		Files.write(file, (source + "/\nA\n" + code + "\n" + output + "/\n").getBytes(StandardCharsets.UTF_8));
	}

	/** Runs one program with the test's class path (plus extra) in dir; it must end with status 0. */
	static void run(Path dir, String program, String extraClassPath) throws Exception {
		// The child inherits the test's own class path, so it finds the compiled programs, the
		// samples and the Hibernate configuration.
		String cp = System.getProperty("java.class.path") + (extraClassPath == null ? "" : File.pathSeparator + extraClassPath);
		String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
		Process p = new ProcessBuilder(java, "-cp", cp, "id.its.plagdetector." + program).directory(dir.toFile())
				.redirectErrorStream(true).start();
		// stderr is merged into stdout and drained before waiting, so the child never stalls on a
		// full pipe; the text becomes the failure message when the exit status is not 0.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(program + " did not end", p.waitFor(5, TimeUnit.MINUTES));
		assertEquals(out, 0, p.exitValue());
	}

	static Object stored(String query, String code) {
		Session session = HibernateUtility.getSessionFactory().openSession();
		// A fresh session per query, always closed; uniqueResult expects at most one matching row.
		try {
			return session.createQuery(query).setParameter("kode", code).uniqueResult();
		} finally {
			session.close();
		}
	}

	static long rows(String entity, String code) {
		// HQL count(*) comes back as a Long.
		return (Long) stored("select count(*) from " + entity + " e where e.kodesoal = :kode", code);
	}

	/** How many line numbers the student row of code stores, before its "@". */
	static int storedStudentLines(String code) {
		// Example: "2 -1 -1 @" splits into four tokens, giving 3. Because of uniqueResult, the
		// code must have a single student row.
		return ((String) stored("select e.line_mhs from SC_sequence e where e.kodesoal = :kode", code)).split(" ").length - 1;
	}

	/** Writes a submission with a syntax error to file. */
	static void broken(Path file) throws Exception {
		Files.createDirectories(file.getParent());
		// An unclosed parameter list; the programs are still expected to exit 0, and no row is
		// stored for it.
		Files.write(file, "int main( {".getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Lays out src/ with two copies of the reference, one student file and a broken one, out/ with
	 * its subfolders, and the config.
	 */
	static Path layout(Path dir, String config, String student, String code) throws Exception {
		copy("student.cpp", dir.resolve("src/" + student + ".cpp"));
		// Its name follows the student pattern, so it is picked up as a submission, yet the run
		// must go on past it.
		broken(dir.resolve("src/A " + code + " 76--rusak.cpp"));
		copy("dosen.cpp", dir.resolve("src/dosen_" + code + ".cpp"));
		// A second reference under the same code: the student is scored against both, giving two
		// similarity rows.
		copy("dosen.cpp", dir.resolve("src/dosen_" + code + "_b.cpp"));
		Path out = outputFolder(dir.resolve("out"), OUTPUT_DIRS);
		config(dir.resolve(config), dir.resolve("src"), code, out);
		return out;
	}

	/** Stores a reference (or, with a student name, a student row) of code through Main. */
	void storeThroughMain(String resource, String name, String code) throws Exception {
		// A folder of its own per call, so two calls in one test do not collide on copied files.
		Path dir = tmp.newFolder().toPath();
		copy(resource, dir.resolve("src").resolve(name));
		config(dir.resolve("Path/pathFolderSourceCode.txt"), dir.resolve("src"), code, outputFolder(dir.resolve("out"), OUTPUT_DIRS));
		run(dir, "Main", null);
		assertEquals("done", read(dir.resolve("out/TXT/output.txt")));
	}

	/** Lays out the resources folder with one file, links it onto the class path and runs program. */
	Path runOnResources(String program, String resource, String name) throws Exception {
		Path dir = tmp.newFolder().toPath();
		copy(resource, dir.resolve(RESOURCES + name));
		// A broken file with code Q0 sits beside the real one; the run must still succeed.
		broken(dir.resolve(RESOURCES + "A Q0 76--rusak.cpp"));
		outputFolder(dir.resolve(RUNNING), "AST", "Sequence", "Hasil/smith", "Hasil/modifikasi");
		// The link lets the child put the resources folder on its class path under the relative
		// name classpath, resolved against its working directory.
		Files.createSymbolicLink(dir.resolve("classpath"), dir.resolve(RESOURCES));
		run(dir, program, "classpath");
		return dir.resolve(RUNNING);
	}

	@Test
	public void mainStoresTheReferenceAndScoresTheStudentAgainstIt() throws Exception {
		String code = code();
		Path dir = tmp.getRoot().toPath();
		String student = "A " + code + " 77--budi";
		Path out = layout(dir, "Path/pathFolderSourceCode.txt", student, code);

		run(dir, "Main", null);

		List<String> fingerprint = Files.readAllLines(out.resolve("Dosen/fingerprint_dosen_" + code + ".txt"));
		assertEquals(3, fingerprint.size());
		assertTrue(fingerprint.get(0).startsWith("A ( ) A ( B:int ( =0 ) )"));
		assertTrue(fingerprint.get(1).contains("B:int()I2S0Ch0C0 D ( B:int B:int )"));
		assertTrue(Files.readAllLines(out.resolve("Dosen/sequence_dosen_" + code + ".txt")).contains("int tambah(inta,intb)"));
		assertTrue(read(out.resolve("AST/" + student + ".txt")).startsWith("A ( ) A ( C ( B:int() D ( B:int B:int )"));
		assertTrue(Files.readAllLines(out.resolve("Sequence/" + student + ".txt")).contains("int jumlah(intp,intq)"));
		assertTrue(read(out.resolve("Hasil/modifikasi/" + student + ".txt")).contains("13  41  for"));
		assertTrue(read(out.resolve("Hasil/modifikasi/doseen_" + student + ".txt")).contains("55 226 +=V"));
		assertTrue(read(out.resolve("Hasil/smith/" + student + ".txt")).contains("21 79  G1break"));
		assertTrue(read(out.resolve("Hasil/smith/dosen_" + student + ".txt")).contains("71 271  G1break"));
		assertEquals("done", read(out.resolve("TXT/output.txt")));
		// Two reference rows, one student row (the broken file adds none) and one score per
		// reference.
		assertEquals(2, rows("SC_dosen", code));
		assertEquals(1, rows("SC_sequence", code));
		assertEquals(2, rows("SC_similarity", code));
		// The stored line list has one entry per line of the written sequence file.
		assertEquals(Files.readAllLines(out.resolve("Sequence/" + student + ".txt")).size(), storedStudentLines(code));
		for (String reference : new String[] { "dosen_" + code, "dosen_" + code + "_b" }) {
			List<String> own = Files.readAllLines(out.resolve("Dosen/fingerprint_" + reference + ".txt"));
			// The first two fingerprint lines hold equally many tokens, so entries at one position
			// belong together.
			assertEquals(reference, own.get(0).split(" ").length, own.get(1).split(" ").length);
		}
		// Both references are listed, each with its own count.
		List<String> modifikasi = Files.readAllLines(out.resolve("Hasil/modifikasi/" + student + ".txt"));
		assertEquals(2, Collections.frequency(modifikasi, modifikasi.get(modifikasi.size() - 1)));
		List<String> doseen = Files.readAllLines(out.resolve("Hasil/modifikasi/doseen_" + student + ".txt"));
		// The last line repeats the index of the first blank line: if that index is 35, the file
		// ends with "35".
		assertEquals(Integer.toString(doseen.indexOf("")), doseen.get(doseen.size() - 1));

		// A later run with the student alone compares it with the references stored before.
		copy("student.cpp", dir.resolve("again/" + student + ".cpp"));
		config(dir.resolve("Path/pathFolderSourceCode.txt"), dir.resolve("again"), code, out);
		run(dir, "Main", null);
		// The two rows from the first run, plus one for each stored reference the student is
		// scored against again.
		assertEquals(4, rows("SC_similarity", code));
	}

	@Test
	public void mainWritesTheErrorFileWhenAnOutputFolderIsMissing() throws Exception {
		String code = code();
		Path dir = tmp.getRoot().toPath();
		copy("dosen.cpp", dir.resolve("src/dosen_" + code + ".cpp"));
		// Only TXT exists, yet the run still exits 0, writes the error file and stores no
		// reference.
		Path out = outputFolder(dir.resolve("out"), "TXT");
		config(dir.resolve("Path/pathFolderSourceCode.txt"), dir.resolve("src"), code, out);

		run(dir, "Main", null);

		assertEquals("eroor", read(out.resolve("TXT/output_eror.txt")));
		assertFalse(Files.exists(out.resolve("TXT/output.txt")));
		assertEquals(0, rows("SC_dosen", code));
	}

	@Test
	public void mainEclipseAlsoWritesTheScoreMatrix() throws Exception {
		String code = code();
		Path dir = tmp.getRoot().toPath();
		String student = "B " + code + " 78--sari";
		// The config goes where Main_eclipse reads it; where that path is not absolute it lands
		// under the temporary folder.
		Path out = layout(dir, "F:/TUGAS AKHIR/eclipse/Path/pathFolderSourceCode.txt", student, code);

		run(dir, "Main_eclipse", null);

		// Main_eclipse also writes a score matrix named after the student at the root of the
		// output folder.
		List<String> matrix = Files.readAllLines(out.resolve(student + ".txt"));
		assertEquals(2 * 287, matrix.size());
		assertTrue(matrix.get(0).startsWith(" 0(1) 0(3)"));
		assertTrue(read(out.resolve("Hasil/smith/dosen_" + student + ".txt")).contains("71 271  G1break"));
		assertEquals("done", read(out.resolve("TXT/output.txt")));
		assertEquals(2, rows("SC_similarity", code));
		assertEquals(Files.readAllLines(out.resolve("Sequence/" + student + ".txt")).size(), storedStudentLines(code));
	}

	@Test
	public void mainDosenScoresTheReferenceAgainstStoredStudents() throws Exception {
		String code = code();
		String student = "budi" + code + ".cpp";
		// The student is stored through Main first, because MainDosen scores the reference against
		// students already in the database.
		storeThroughMain("student.cpp", "A " + code + " 77--" + student, code);

		Path running = runOnResources("MainDosen", "dosen.cpp", "dosen_" + code + ".cpp");

		assertTrue(read(running.resolve("AST/dosen_dosen_" + code + ".txt")).contains("B:int()I2S0Ch0C0"));
		assertTrue(Files.readAllLines(running.resolve("Sequence/dosen_dosen_" + code + ".txt")).contains("int tambah(inta,intb)"));
		List<String> modifikasi = Files.readAllLines(running.resolve("Hasil/modifikasi/dosen_" + student + ".txt"));
		assertEquals("35", modifikasi.get(modifikasi.size() - 1));
		// The smith file is expected with CRLF line ends whatever the platform.
		assertTrue(read(running.resolve("Hasil/smith/dosen_" + student + ".txt")).startsWith("84\r\n35 139  Parameter : int &x"));
	}

	@Test
	public void mainListener1ScoresStudentsAgainstTheStoredReference() throws Exception {
		String code = code();
		// MainListener1 takes its references from the database, so both are stored through Main
		// beforehand.
		storeThroughMain("dosen.cpp", "dosen_" + code + ".cpp", code);
		storeThroughMain("dosen.cpp", "dosen_" + code + "_b.cpp", code);
		String student = "A " + code + " 79--andi";

		Path running = runOnResources("MainListener1", "student.cpp", student + ".cpp");

		assertTrue(read(running.resolve("AST/" + student + ".txt")).contains("B:int()I2S0Ch0C0"));
		assertTrue(Files.readAllLines(running.resolve("Sequence/" + student + ".txt")).contains("int jumlah(intp,intq)"));
		List<String> modifikasi = Files.readAllLines(running.resolve("Hasil/modifikasi/" + student + ".txt"));
		// The last line occurs once for each of the two references; both are the same program, so
		// the copies match.
		assertEquals("31.11888111888112 31.11888111888112", modifikasi.get(modifikasi.size() - 1));
		assertEquals(2, Collections.frequency(modifikasi, modifikasi.get(modifikasi.size() - 1)));
		assertTrue(read(running.resolve("Hasil/smith/" + student + ".txt")).contains("21 79  G1break"));
	}

	@Test
	public void mainListenerDosenWritesFingerprintAndSequence() throws Exception {
		Path dir = tmp.getRoot().toPath();
		// Resolved under the temporary folder where this path is not absolute.
		Path elearning = dir.resolve("F:/TUGAS AKHIR/elearning");
		copy("dosen.cpp", elearning.resolve("input/dosen_Q9.cpp"));
		copy("student.cpp", elearning.resolve("input/dosen_Q8.cpp"));
		copy("student.cpp", dir.resolve("list/dosen_Q9.cpp"));
		copy("student.cpp", dir.resolve("list/dosen_Q8.cpp"));
		copy("student.cpp", dir.resolve("list/A Q9 1--x.cpp"));
		// The config names only the list folder. Every list copy holds the student program, yet
		// the Q9 sequence is expected to hold the reference's function, so the contents come from
		// the input copies.
		Files.write(elearning.resolve("pathFolderSourceCode.txt"), (dir.resolve("list") + "\n").getBytes(StandardCharsets.UTF_8));

		run(dir, "MainListenerDosen", null);

		List<String> fingerprint = Files.readAllLines(elearning.resolve("fingerprint_dosen_Q9.txt"));
		assertEquals(3, fingerprint.size());
		assertTrue(fingerprint.get(1).endsWith(") @"));
		assertTrue(Files.readAllLines(elearning.resolve("esequence_dosen_Q9.txt")).contains("int tambah(inta,intb)"));
		// The file whose name does not start with dosen_ gets no fingerprint.
		assertFalse(Files.exists(elearning.resolve("fingerprint_A Q9 1--x.txt")));
		for (String reference : new String[] { "dosen_Q9", "dosen_Q8" }) {
			List<String> own = Files.readAllLines(elearning.resolve("fingerprint_" + reference + ".txt"));
			assertEquals(reference, own.get(0).split(" ").length, own.get(1).split(" ").length);
		}
	}
}
