/*
 * Maps one reference program to a Hibernate entity. The file name and question code say which
 * reference a row is, and three @Lob columns keep its preprocessed label sequence, the level of
 * each label and its source line numbers, each a space-separated list closed by "@". The other
 * fields record the file's extension, size, modification time, hash and path, and are only ever
 * written.
 */
package id.its.plagdetector.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;

import org.hibernate.annotations.GenericGenerator;

/**
 * One reference ("dosen") file: its preprocessed sequence, levels and line numbers.
 */
@Entity
public class SC_dosen {

	/**
	 * The key is a generated uuid2 string, 36 characters long and filled in by Hibernate on save;
	 * there is no setter.
	 */
	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
	private String id_seq;
	private String file_name;
	private String kodesoal;
	@Lob
	private String line;
	@Lob
	private String sequence;
	@Lob
	private String level_seq;
	private String extension;
	private double size;
	private String last_modified;
	private String hashcode;
	private String path;

	public String getId_seq() {
		return id_seq;
	}

	public String getFile_name() {
		return file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public void setKodesoal(String kodesoal) {
		this.kodesoal = kodesoal;
	}

	public String getLine() {
		return line;
	}

	public void setLine(String line) {
		this.line = line;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getlevel_seq() {
		return level_seq;
	}

	public void setlevel_seq(String level_seq) {
		this.level_seq = level_seq;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public void setLast_modified(String last_modified) {
		this.last_modified = last_modified;
	}

	public void setHashcode(String hashcode) {
		this.hashcode = hashcode;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
