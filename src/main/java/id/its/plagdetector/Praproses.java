/*
 * Splits a whitespace-separated line into a shared static token list. For each "D" token it
 * appends, to the token three places before it, counts of the int, char, string and "B:" tokens up
 * to the next "E", then joins the list into one string. main runs split_text, change_seq and
 * convert_bufstr in that order.
 */
package id.its.plagdetector;

import java.util.ArrayList;
import java.util.Scanner;

public class Praproses {

    static ArrayList<String> new_seq = new ArrayList<String>();
    static ArrayList<String> new_line = new ArrayList<String>();
    static int flag_int;
    static int flag_char;
    static int flag_string;
    static int flag_Class;
    static int flag_param;
    static StringBuffer text = new StringBuffer();
    static StringBuffer linee = new StringBuffer();
    static void split_line(String line, int len){
        // The marker joins the last token, so the loop stops on that token without adding it: "a
        // b" keeps only a, while input ending in " @" loses just the marker. len caps the count as
        // well.
        line += "@";
        String []splitSeq = line.split("\\s+");
        for(int n1=0;!(splitSeq[n1].contains("@")) && n1!=len;n1++){
            new_line.add(splitSeq[n1]);
        }
        System.out.println("line size : "+new_line.size());
    }
    static void split_text(String txt){
        txt += "@";
        String []splitSeq = txt.split("\\s+");
        for(int n1=0;!(splitSeq[n1].contains("@"));n1++){
            new_seq.add(splitSeq[n1]);
        }
        System.out.println("se1 : "+new_seq.size());
        
    }
    
    public static void change_seq(){
        for (int a=0;a<new_seq.size();a++){
            flag_param=0;
            if(a==new_seq.size()-1)
                break;
            if(new_seq.get(a).equals("D")){
                flag_int=0;
                flag_char=0;
                flag_string=0;
                flag_Class=0;
                flag_param=0;
                int c;
                // Each token is counted once, under the first of int, char, string or B: that it
                // contains; the last list entry is never examined.
                for(c=a;!(new_seq.get(c+1).equals("E")) && c+1<new_seq.size()-1;c++){
                    if(new_seq.get(c+1).contains("int")){
                        flag_int++;
                        flag_param++;
                    }
                    else if(new_seq.get(c+1).contains("char")){
                        flag_char++;
                        flag_param++;
                    }
                    else if(new_seq.get(c+1).contains("string")){
                        flag_string++;
                        flag_param++;
                    }
                    else if(new_seq.get(c+1).contains("B:")){
                        flag_Class++;
                        flag_param++;
                    }
                }
                // If every token between D and E is counted, c equals a plus flag_param and the
                // target is index a-3: "X Y Z D int char E" turns X into XI1S0Ch1C0. D then needs
                // at least three tokens before it.
                new_seq.set(c-3-flag_param, new_seq.get(c-3-flag_param)+"I"+flag_int+"S"+flag_string+"Ch"+flag_char+"C"+flag_Class);
            }
        }
    }
    
    public static String convert_bufstr_line(){
        
        for(int h=0;h<new_line.size();h++){
            String isi = new_line.get(h)+" ";
            // linee is never cleared, so each call returns all earlier results ahead of the
            // current list.
            linee.append(isi);
        }
        return linee.toString();
    }
    
    public static String convert_bufstr(){
        System.out.println("se1 : "+new_seq.size());
        for(int h=0;h<new_seq.size();h++){
            String isi = new_seq.get(h)+" ";
            text.append(isi);
        }
        // Only the list is reset; text keeps growing across calls.
        new_seq.clear();
        return text.toString();
    }

    public static void main(String[] args){
        Scanner scr = new Scanner(System.in);
        System.out.println("masukkan kata pertama : ");
        String A = scr.nextLine();        
        split_text(A);
        change_seq();
        String B =convert_bufstr(); 
        System.out.println(B);
    }
}
