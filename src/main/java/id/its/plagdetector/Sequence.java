/*
 * Turns a file of letter-tagged lines into a bracketed token sequence, kept both as the list seq
 * and as a string written to a numbered text file. K, L, C and D lines open a group with "(". E
 * lines close parameter groups. An A line or a line containing "@" closes what the counters iter,
 * access and param record as open. seq is replaced on each call, while the string buffer is
 * emptied only after the file is written.
 */
package id.its.plagdetector;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public class Sequence {

    /**
     * Static, so each call overwrites the single list that any caller reads afterwards.
     */
    public static ArrayList<String> seq = new ArrayList<String>();
    public ArrayList<String> seq1 = new ArrayList<String>();
    public ArrayList<String> seq2 = new ArrayList<String>();
    static StringBuffer sequence = new StringBuffer();
    static String sequencetxt = "F:/INFORMATICS/TUGAS AKHIR/hasil/temp/sequence";
    
    public static void create_seq(String path, int load) throws Exception {
        BufferedReader in = new BufferedReader(new FileReader(path));
        // This first line is never examined, because the loop reads the next line before testing
        // it.
        String line = in.readLine();
        int iter = 0;
        int param = 0;
        int access = 0;
        
        seq.clear();
        System.out.println(sequence.length());
        
        while (line != null) {
            line = in.readLine();
            if (line == null) {
                break;
            }
            
            //for main (K)
            if (line.equals("K")) {
                seq.add(line);
                seq.add("(");
                sequence.append(line + "(");
                iter++;
                continue;
            } //for import class (B:)
            else if (line.split(":")[0].equals("B")) {
                seq.add(line);
                sequence.append(line);
                continue;
            } //for local class (L:)
            else if (line.split(":")[0].equals("L")) {
                // access is zeroed here and raised to one below, so at most one local-class group
                // is open at a time.
                while (access > 0) {
                    seq.add(")");
                    sequence.append(")");
                    access--;
                }
                seq.add(line);
                seq.add("(");
                sequence.append(line + "(");
                access++;
                continue;
            } //for constructor (C)
            else if (line.equals("C")) {
                seq.add(line);
                seq.add("(");
                sequence.append(line + "(");
                continue;
            } //for parameter (D)
            else if (line.equals("D")) {
                // Only the first D of a run opens a group; later ones just raise param until E or
                // A resets it. Lines C, D, D, E give C(D()).
                param++;
                if (param == 1) {
                    seq.add(line);
                    seq.add("(");
                    sequence.append(line + "(");
                }
                continue;
            } //for parameter (E)
            else if (line.equals("E")) {
                // E closes an open parameter group and then always adds one more ")".
                if (param > 0) {
                    seq.add(")");
                    sequence.append(")");
                    param = 0;
                }
                seq.add(")");
                sequence.append(")");
                continue;
            } //for Variabel (G)
            else if (line.split(":")[0].equals("G")) {
                seq.add("G");
                sequence.append("G");
                continue;
            } //for exception (H)
            else if (line.split(":")[0].equals("H")) {
                // Keeps the text between the first and second colon, up to the first "(":
                // "H:Foo(x)" becomes H:Foo. A line without a colon throws
                // ArrayIndexOutOfBoundsException here.
                String sp = line.split(":")[1];                
                String sp2 = sp.split("\\(")[0];
                seq.add("H:" + sp2);
                sequence.append("H:" + sp2);
                continue;
            } //for structural code (I)
            else if (line.split(":")[0].equals("I")) {
                String sp = line.split(":")[1];
                String sp2 = sp.split("\\(")[0];

                // Only while and for, in all lower or all upper case, keep their name; any other
                // keyword becomes I:do.
                if (sp2.equals("while") || sp2.equals("WHILE")) {
                    seq.add("I:while");
                    sequence.append("I:while");
                } else if (sp2.equals("for") || sp2.equals("FOR")) {
                    seq.add("I:for");
                    sequence.append("I:for");
                } else {
                    seq.add("I:do");
                    sequence.append("I:do");
                }
                continue;
            } //for sequential code (J)
            else if (line.split(":")[0].equals("J")) {
                seq.add("J");
                sequence.append("J");
                continue;
            } //for object (M)
            else if (line.equals("M")) {
                seq.add("M");
                sequence.append("M");
                continue;
            } //for access variabel (A)
            else if (line.contains("A")) {
                // A parameter group open inside a local-class group needs a bracket of its own.
                if (param > 0 && access > 0) {
                    seq.add(")");
                    sequence.append(")");
                }
                if (param > 0 || access > 0) {
                    seq.add(")");
                    sequence.append(")");
                    param = 0;
                    access = 0;
                }
                // This branch takes any line that no earlier test matched and that contains a
                // capital A. After the groups above close, it adds one ")" per K group opened
                // since the last A.
                while (iter > 0) {
                    seq.add(")");
                    sequence.append(")");
                    iter--;
                }
                sequence.append("A");
                seq.add("A");
                iter = 0;
            } else if(line.contains("@")){
                // Unlike the A branch, this adds a single ")" however many counters are set, then
                // stops reading.
                if (param > 0 || iter > 0 || access > 0) {
                    seq.add(")");
                    sequence.append(")");
                    param = 0;
                    access = 0;
                    iter = 0;
                }
                break;
            }
        }
        in.close();
        // The file name is the sequencetxt prefix followed by load and ".txt", so load 2 writes
        // sequence2.txt.
        BufferedWriter out = new BufferedWriter(new FileWriter(sequencetxt+load+".txt"));
        out.write(sequence.toString()+"@");
        out.close();
        // Because the buffer is emptied only here, a call that throws earlier leaves its partial
        // text at the front of the next call's output.
        sequence.delete(0, sequence.length());
    }
    
    
    
}
