/*
 * Maps one student submission to a Hibernate entity, the student-side twin of the reference row.
 * Besides file name and question code it keeps kelas_mhs and nrp_mhs, and its @Lob columns hold
 * the label sequence, the levels and the line numbers as space-separated lists closed by "@".
 * Extension, size, modification time, hash and path are only ever written.
 */
package id.its.plagdetector.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;

import org.hibernate.annotations.GenericGenerator;

/**
 * One student file: its preprocessed sequence, levels and line numbers.
 */
@Entity
public class SC_sequence {

	/**
	 * Generated uuid2 key, filled in by Hibernate on save; only a getter exists.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
	private String id_seq_mhs;
	private String file_name_mhs;
	private String kodesoal;
	private String kelas_mhs;
	private String nrp_mhs;
	/**
	 * Space-separated numbers closed by "@": "2 -1 -1 @" splits into four tokens, three of them
	 * entries, a count the tests compare with the lines of the written sequence file.
	 */
	@Lob
	private String line_mhs;
	@Lob
	private String sequence_mhs;
	@Lob
	private String level_mhs;
	private String extension_mhs;
	private double size_mhs;
	private String last_modified_mhs;
	private String hashcode_mhs;
	private String path_mhs;

	public String getId_seq_mhs() {
		return id_seq_mhs;
	}

	public String getFile_name_mhs() {
		return file_name_mhs;
	}

	public void setFile_name_mhs(String file_name_mhs) {
		this.file_name_mhs = file_name_mhs;
	}

	public void setKodesoal(String kodesoal) {
		this.kodesoal = kodesoal;
	}

	public void setKelas_mhs(String kelas_mhs) {
		this.kelas_mhs = kelas_mhs;
	}

	public void setNrp_mhs(String nrp_mhs) {
		this.nrp_mhs = nrp_mhs;
	}

	public String getLine_mhs() {
		return line_mhs;
	}

	public void setLine_mhs(String line_mhs) {
		this.line_mhs = line_mhs;
	}

	public String getSequence_mhs() {
		return sequence_mhs;
	}

	public void setSequence_mhs(String sequence_mhs) {
		this.sequence_mhs = sequence_mhs;
	}

	public String getLevel_mhs() {
		return level_mhs;
	}

	public void setLevel_mhs(String level_mhs) {
		this.level_mhs = level_mhs;
	}

	public void setExtension_mhs(String extension_mhs) {
		this.extension_mhs = extension_mhs;
	}

	public void setSize_mhs(double size_mhs) {
		this.size_mhs = size_mhs;
	}

	public void setLast_modified_mhs(String last_modified_mhs) {
		this.last_modified_mhs = last_modified_mhs;
	}

	public void setHashcode_mhs(String hashcode_mhs) {
		this.hashcode_mhs = hashcode_mhs;
	}

	public void setPath_mhs(String path_mhs) {
		this.path_mhs = path_mhs;
	}
}
