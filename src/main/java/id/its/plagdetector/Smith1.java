/*
 * Aligns two token sequences whose tokens also carry a level, using a Smith-Waterman style score
 * table held in static fields. smith scores a match as 2 and a mismatch or gap as -1, with no
 * floor. It walks the direction table back from the far corner and reports matches over the longer
 * length. smith_modif floors scores at zero and lets each row and column match only once,
 * recording pairs in index; backtrack_modif and sim2 then turn those into flags and percentages.
 * Both entry points call split_str first, and every later method reads row, col and the tables it
 * fills.
 */
package id.its.plagdetector;

import java.util.ArrayList;
import java.util.Scanner;

public class Smith1 {

    static ArrayList<String> firstCodeSequence = new ArrayList<String>();
    static ArrayList<String> secondCodeSequence = new ArrayList<String>();
    static ArrayList<String> firstLevel = new ArrayList<String>();
    static ArrayList<String> secondLevel = new ArrayList<String>();
    /**
     * Pairs "i,j" of 0-based row and column indices matched by smith_modif, in row order;
     * backtrack_modif empties it.
     */
    static ArrayList<String> index = new ArrayList<String>();
    /**
     * Positions matched by backtrack; never cleared, so it accumulates over calls.
     */
    static ArrayList<String> index_smith = new ArrayList<String>();
    /**
     * Matched second-sequence tokens from each backtrack, appended in sequence order and never
     * cleared.
     */
    static StringBuffer same_value = new StringBuffer();
    /**
     * Codes: 1 match, 9 mismatch, 2 step up, 3 step left. The code for score cell [i][j] is stored
     * at [i-1][j-1], so the last row and column stay 0.
     */
    static int direction[][];
    static int direction_modif[][];
    static int[][] H;
    static int[][] H_modif;
    /**
     * Per row and column: 0 while unmatched, -1 once smith_modif has used it in a match.
     */
    static int[] check_Row;
    static int[] check_Col;
    static int len = 0;
    static double simi_modif;
    static int[] res;
    static int[] result;
    static int[] result_dos;
    static ArrayList<Integer> res2 = new ArrayList<Integer>();
    static ArrayList<Integer> res_dos = new ArrayList<Integer>();
    static ArrayList<Integer> hs_i = new ArrayList<Integer>();
    static ArrayList<Integer> hs_j = new ArrayList<Integer>();
    static int n1, n2;
    static int row;
    static int col;
    static int jumlah;
    static int total_seq;
    static String hasil[];
    static String hasil3[];
    static String hasil2[];
    static String hasil_a[];

    public static void split_str(String A, String B, String lvl_A, String lvl_B) {
        
        firstCodeSequence.clear();
        secondCodeSequence.clear();
        firstLevel.clear();
        secondLevel.clear();
        index.clear();
        n1 = 0;
        n2 = 0;
        String[] split_A = A.split("\\s+");
        String[] split_B = B.split("\\s+");
        String[] splitLv_A = lvl_A.split("\\s+");
        String[] splitLv_B = lvl_B.split("\\s+");
        // Stops at the first position where both the code token and the level token contain "@".
        // The two strings of a pair therefore need the marker at the same index, or the index runs
        // past the array and throws ArrayIndexOutOfBoundsException.
        while (!((split_A[n1].contains("@"))&&(splitLv_A[n1].contains("@")))) {
            firstCodeSequence.add(split_A[n1]);
            firstLevel.add(splitLv_A[n1]);
            n1++;
            
        }
        while (!((split_B[n2].contains("@"))&&(splitLv_B[n2].contains("@")))) {
            secondCodeSequence.add(split_B[n2]);
            secondLevel.add(splitLv_B[n2]);
            n2++;
        }
    }
    
    public static int backtrack() {

        hasil = new String[col];
        hasil_a = new String[col];
        res = new int[col];
        hasil2 = new String[row + col];
        hasil3 = new String[row + col];
        for (int i = 0; i < row + col; i++) {
            hasil2[i] = "-";
        }
        for (int i = 0; i < row + col; i++) {
            hasil3[i] = "-";
        }

        // Starts at [row][col], which holds no code, so the first step is a plain diagonal move
        // that lines the walk up with the shifted codes; after it, direction[k][l] concerns tokens
        // k and l.
        int k = row;
        int l = col;
        int c = 0;
        int b = 0;
        jumlah = 0;
        // The walk does not stop at a zero score. It follows codes until either index passes 0,
        // and every code-1 cell on that path counts as a match.
        while (k >= 0 && l >= 0) {
            if (direction[k][l] == 2) {
                k--;
                c += 1;
            } else if (direction[k][l] == 3) {
                l--;
                b += 1;
            } else if (direction[k][l] == 1) {
                hasil[jumlah] = secondCodeSequence.get(l);
                hasil_a[jumlah] = firstCodeSequence.get(k);
                res[jumlah] = l - 1;
                // b counts column steps and c row steps, so each token lands at its distance from
                // the end. The rows are printed in reverse, with "-" in slots never written.
                hasil2[b] = secondCodeSequence.get(l);
                hasil3[c] = firstCodeSequence.get(k);
                index_smith.add(k + "," + l);
                jumlah += 1;
                k--;
                l--;
                b += 1;
                c += 1;
            } else {
                k--;
                l--;
                b += 1;
                c += 1;
            }
        }
        System.out.println();
        
        // hasil was filled from the end backwards, so reading it in reverse appends matches in
        // sequence order.
        for (int g = jumlah - 1; g >= 0; g--) {
            System.out.print(" "+hasil_a[g]);
            same_value.append(hasil[g]+" ");
        }
        
        System.out.print("seq2 : ");
        
        for (int g = row + col - 1; g >= 0; g--) {
            System.out.print(" " + hasil2[g]);
        }
        
        System.out.println();
        System.out.print("seq1 : ");
        for (int g = row + col - 1; g >= 0; g--) {
            System.out.print(" " + hasil3[g]);
        }
        System.out.println();

        return jumlah;
    }

    public static void print_smith() {
        for (int i = 0; i <= row; i++) {
            for (int j = 0; j <= col; j++) {
                // Because of the shifted storage, the code printed beside H[i][j] belongs to
                // H[i+1][j+1].
                System.out.print(" " + H[i][j] + "(" + direction[i][j] + ")");
            }
            System.out.println();
        }
    }

    public static double similarity() {
        int total;
        System.out.println(jumlah + " " + col + " " + row);
        if (row > col) {
            total = row;
        } else {
            total = col;
        }
        // Example: 3 matches with row 4 and col 6 give 100*3/6 = 50.0. Two empty sequences give
        // 0.0/0, which is NaN.
        double presentasi = 100.0 * (jumlah) / total;
        System.out.println(jumlah + " " + total + " ");
        return presentasi;
    }
    
    public static void backtrack_modif(){
        total_seq = col;
        int total_1 = 0;

        result = new int[row + col];
        result_dos = new int[row + col];

        // total_seq was just set to col, so the first branch always runs. smith_modif stores
        // directions at [i-1][j-1]; result marks matched rows and result_dos matched columns.
        for (int i = 1; i <= row; i++) {
            for (int j = 1; j <= col; j++) {
                if (total_seq == col) {
                    // A match whose cell later took a gap code (3 or 2) is not flagged, so result
                    // can flag fewer rows than index holds pairs.
                    if (direction_modif[i - 1][j - 1] == 1) {
                        result[i - 1] = 1;
                        result_dos[j - 1] = 1;
                    }
                } else if (total_seq == row) {
                    if (direction_modif[i - 1][j - 1] == 1) {
                        result[i - 1] = 1;
                        result_dos[j - 1] = 1;
                    }
                }
            }
        }
        int len =0, maks = row;
        int ct = 0;
        // Computed before the loop below empties index, and divided by row rather than the longer
        // length: 3 pairs with row 4 give 75.0.
        simi_modif = 100.0*index.size()/maks;
        System.out.println("simi_modif");
        System.out.println(simi_modif);
        hs_i.clear();
        // Builds hs_i so that hs_i[v] is the column matched by row v, or -1. Each pass adds
        // exactly one entry, and the loop stops once every pair in index is consumed, so hs_i can
        // end shorter than row.
        for (int v = 0; v < maks && index.size()!=0; v++) {
            int y = v;
            int flag = 0;
            for (int x = 0; x < index.size(); x++) {
                String ind = index.get(x);
                int ind_i = Integer.parseInt(ind.split(",")[0]);
                int ind_j = Integer.parseInt(ind.split(",")[1]);
                y = v;
                if (ind_i == v) {
                    
                    flag = 1;
                    hs_i.add(-1);
                    // Scans hs_i from v down to 0 for ind_j. Since smith_modif uses each column at
                    // most once, no earlier copy is found and ct ends at 1.
                    while (y > -1) {
                        
                        if (hs_i.get(y).equals(ind_j)) {
                            ct = 0;
                            break;
                            
                        }
                        if (!(hs_i.get(y).equals(ind_j))){
                            y--;
                            ct = 1;
                        }

                    }
                    
                    
                    if (ct == 1) {
                        // Replaces the -1 placeholder added above with the column, and drops the
                        // pair so later rows scan fewer entries.
                        hs_i.remove(v);
                        hs_i.add(v, ind_j);
                        index.remove(x);
                        break;
                    }
                }
            }
            if (flag == 0) {
                hs_i.add(-1);
            }
            
            
            
        }
    }
    
      
    /**
     * Counts flagged slots and scores them against the longer length; res2 and res_dos are rebuilt
     * on every call. result is read over the rows and result_dos over the columns.
     */
    public static double sim2(){
        
        int nilai=0;
        int nilai2=0;
        res2.clear();
        res_dos.clear();
        // Example: 3 flagged rows with row 5 and col 4 give 100*3/5 = 60.0; nilai2 is only
        // printed.
        for(int brs=0;brs<row;brs++){
            if(result[brs]==1){
                nilai++;
                res2.add(brs);
            }
        }
        
        for(int kol=0;kol<col;kol++){
            if(result_dos[kol] == 1){
                nilai2++;
                res_dos.add(kol);
            }
        }
        
        int a;
        a=row;
        System.out.println("nilai :"+nilai);
        System.out.println("nilai2 :"+nilai2);
        if(col>row){
            a=col;
        }
        System.out.println("similarity 2 :"+100.0*nilai/a);
        return (100.0*nilai/a);
    }
    
    public static void smith_modif(String seq1, String seq2, String Lv1, String Lv2) {
        
        split_str(seq1, seq2, Lv1, Lv2);
        row = firstCodeSequence.size();
        col = secondCodeSequence.size();

        H_modif = new int[row + 1][col + 1];
        direction_modif = new int[row + 1][col + 1];
        check_Row = new int[row + 1];
        check_Col = new int[col + 1];

        int w = -1, match = 2, mismatch = -1;
        H_modif[0][0] = 0;
        for (int a = 0; a <= row; a++) {
            H_modif[a][0] = 0;
            check_Row[a] = 0;
        }
        for (int a = 0; a <= col; a++) {
            check_Col[a] = 0;
            H_modif[0][a] = 0;
        }
        for (int i = 1; i <= row; i++) {
            for (int j = 1; j <= col; j++) {
                int max = 0;
                if (max == 0) {
                    // A pair matches only if token and level are equal and neither its row nor its
                    // column has matched before. Row i thus takes the leftmost unused equal column
                    // regardless of score: first "x y" against second "y x" gives pairs 0,1 and
                    // 1,0.
                    if (secondCodeSequence.get(j-1).equals(firstCodeSequence.get(i-1)) 
                            && (secondLevel.get(j-1).equals(firstLevel.get(i-1))) 
                            && (check_Col[j-1] == 0) && (check_Row[i-1] == 0)) {
                        max = H_modif[i - 1][j - 1] + match;
                        direction_modif[i - 1][j - 1] = 1;
                        check_Col[j-1] = -1;
                        check_Row[i-1] = -1;
                        index.add((i-1) + "," + (j-1));
                    } else {
                        max = H_modif[i - 1][j - 1] + mismatch;
                        direction_modif[i - 1][j - 1] = 9;
                    }
                }
                // Strict comparisons keep the diagonal on ties, and up replaces left only when
                // strictly higher.
                if (max < H_modif[i][j - 1] + w) {
                    max = H_modif[i][j - 1] + w;
                    direction_modif[i - 1][j - 1] = 3;
                }
                if (max < H_modif[i - 1][j] + w) {
                    max = H_modif[i - 1][j] + w;
                    direction_modif[i - 1][j - 1] = 2;
                }
                // Scores are floored at zero here, unlike in smith; the direction code stays as
                // set.
                if (max < 0) {
                    max = 0;
                }
                H_modif[i][j] = max;
            }
        }
        backtrack_modif();
        sim2();
    }
    
    public static void smith(String seq1, String seq2, String Lv1, String Lv2) {
        
        split_str(seq1, seq2, Lv1, Lv2);
        row = firstCodeSequence.size();
        col = secondCodeSequence.size();

        H = new int[row + 1][col + 1];
        direction = new int[row + 1][col + 1];

        int w = -1, match = 2, mismatch = -1;
        H[0][0] = 0;
        for (int a = 0; a <= row; a++) {
            H[a][0] = 0;
        }
        for (int a = 0; a <= col; a++) {
            H[0][a] = 0;
        }
        for (int i = 1; i <= row; i++) {
            for (int j = 1; j <= col; j++) {
                int max = 0;
                if (max == 0) {
                    // Token and level must both be equal for a match. With no zero floor, scores
                    // can go negative.
                    if (secondCodeSequence.get(j-1).equals(firstCodeSequence.get(i-1)) && secondLevel.get(j-1).equals(firstLevel.get(i-1))) {
                        max = H[i - 1][j - 1] + match;
                        direction[i - 1][j - 1] = 1;
                    } else {
                        max = H[i - 1][j - 1] + mismatch;
                        direction[i - 1][j - 1] = 9;
                    }
                }
                if (max < H[i][j - 1] + w) {
                    max = H[i][j - 1] + w;
                    direction[i - 1][j - 1] = 3;
                }
                if (max < H[i - 1][j] + w) {
                    max = H[i - 1][j] + w;
                    direction[i - 1][j - 1] = 2;
                }
                H[i][j] = max;
            }
        }
        jumlah = backtrack();
        
        System.out.println((jumlah)+" "+(col)+" "+(row));
        System.out.println("ind "+index_smith.size());
        
        System.out.println("Similarity 1:"+similarity());
    }
    
    
    public static void main(String[] args) {

        Scanner scr = new Scanner(System.in);
        System.out.println("masukkan kata pertama : ");
        String A = scr.nextLine();
        System.out.println("masukkan kata kedua : ");
        String B = scr.nextLine();
        // Each input line serves as its own level string, so matching reduces to token equality.
        // The appended " @" puts split_str's end marker at the same index in both strings.
        smith(A+" @", B+" @", A+" @", B+" @");
    }
}
