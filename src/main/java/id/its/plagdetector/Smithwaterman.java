/*
 * Runs a local alignment on two token lists. It fills a score table with match 2 and mismatch or
 * gap -1, floored at zero, and prints it. It then walks back from the highest cell, printing the
 * aligned tokens and the match count as a percentage of the longer list. All state lives in locals
 * of smith, so calls share nothing.
 */
package id.its.plagdetector;

import java.util.ArrayList;
import java.util.Arrays;

public class Smithwaterman{
    
    public static void smith(ArrayList<String> seq1,ArrayList<String> seq2)
    {
        int i,j;
        int m = seq1.size();
        int n = seq2.size();
        System.out.println("masuk");
        for (int pp = 0; pp<seq1.size();pp++)   System.out.print(seq1.get(pp));
        int max;
        int w = -1,match=2,mismatch=-1;
        int[][] H = new int[m+1][n+1];
        // arah holds the move for H[i][j] at the same index: 1 match, 9 mismatch, 2 up, 3 left;
        // row 0 and column 0 stay 0.
        int[][] arah = new int[m+1][n+1];
        H[0][0] = 0;
        for (int a = 0; a<=m;a++){
            H[a][0] =0;
        }
        for (int a = 0; a<=n;a++){
            H[0][a] =0;
        }
        for (i=1;i<=m;i++){
            for (j=1;j<=n;j++){
                max=0;
                if ( max==0 ){
                    if ( seq2.get(j-1).equals(seq1.get(i-1)) ){
                        // Example: matching first tokens give H[1][1] = 0 + 2 = 2.
                        max = H[i-1][j-1]+match;
                        arah[i][j]=1;
                    } else {
                        max = H[i-1][j-1]+mismatch;
                        arah[i][j]=9;
                    }
                }
                // Strict comparisons keep the diagonal on ties, and up replaces left only when
                // strictly higher.
                if (max<H[i][j-1]+w){
                    max = H[i][j-1]+w;
                    arah[i][j]=3;
                }
                if (max<H[i-1][j]+w){
                    max = H[i-1][j]+w;
                    arah[i][j]=2;
                }
                // The floor ends local alignments. The move code is left as set, but the walk
                // never reads a zero cell.
                if (max<0){
                    max=0;
                }
                H[i][j]=max;
            }
        }
        for (i=0;i<=m;i++){
            for (j=0;j<=n;j++){
                System.out.print(" "+H[i][j]+"("+arah[i][j]+")");
            }
            System.out.println();
        }
        // jumlah cannot exceed the shorter list, so n slots hold every match.
        String[] hasil = new String[n];
        String[] hasil2 = new String[m+n];
        String[] hasil3 = new String[n+m];
        for (int l=0; l<m+n;l++){
            hasil2[l]="-";
        }
        for (int l=0; l<n+m;l++){
            hasil3[l]="-";
        }
        // The walk starts at the highest cell (the first one in row order on a tie).
        int k = 0;
        int l = 0;
        for (i=0;i<=m;i++){
            for (j=0;j<=n;j++){
                if (H[i][j]>H[k][l]){
                    k = i;
                    l = j;
                }
            }
        }
        int c = 0;
        int b = 0;
        int jumlah = 0;
        // Stops at the first zero score, where the local alignment begins. At a match the seq1
        // and seq2 tokens are equal, so both alignment rows take the seq2 token.
        while  (k>0 && l>0 && H[k][l]>0) {
            if (arah[k][l]==2){
                k-=1;
                c+=1;
            } else if (arah[k][l] == 3) {
                l-=1;
                b+=1;
            } else {
                // Code 9 moves diagonally without counting a match.
                if (arah[k][l] == 1){
                    hasil[jumlah] = seq2.get(l-1);
                    hasil2[b] = seq2.get(l-1);
                    hasil3[c] = seq2.get(l-1);
                    jumlah+=1;
                }
                k-=1;
                l-=1;
                b+=1;
                c+=1;
            }
        }
        System.out.println(jumlah);
        for (int g=jumlah-1;g>=0;g--){
            System.out.print(" "+hasil[g]);
        }
        System.out.println();
        System.out.print("seq2 : ");
        for (int g=m+n-1;g>=0;g--){
            System.out.print(" "+hasil2[g]);
        }
        System.out.println();
        System.out.print("seq1 : ");
        for (int g=n+m-1;g>=0;g--){
            System.out.print(" "+hasil3[g]);
        }
        System.out.println();
        int total;
        if (m>n) {
                total = m;
        } else {
                total = n;
        }
        // Example: 4 matches with m and n both 8 give 100*4/8 = 50.0.
        double presentasi = 100.0*(jumlah)/total;
        System.out.println(jumlah+" "+total+" "+presentasi);

    }
    
    public static void main(String[] args)
    {
        String[] seq1 = {"A","G","C","A","C","A","C","A" };
        String[] seq2 = {"A","C","A","C","A","C","T","A" };
        smith(new ArrayList<String>(Arrays.asList(seq1)), new ArrayList<String>(Arrays.asList(seq2)));
    }
}
