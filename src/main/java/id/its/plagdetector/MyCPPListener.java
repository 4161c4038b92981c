/*
 * Walks a C++14 parse tree through ANTLR listener callbacks and turns it into flat parallel
 * streams. ast gets tokens such as "A (", "B:int", "J<=" and ")". Beside those tokens, level gets
 * the nesting depth, line gets the source line (or -1 for structural tokens) and sequence gets the
 * source text (or "$"). Constructs such as declarations, function bodies and classes emit a letter
 * and "(" on enter and ")" on exit, with the shared counter lv tracking depth between them.
 * Context passes between callbacks only through static fields: enterAssignmentoperator sets
 * operator and flag_express, enterPostfixexpression sets postfix and flag_postfix, and
 * enterUnqualifiedid and enterLiteral read both to build each operand token. All buffers and flags
 * are static, so they outlive any one listener; the delete_ methods clear ast, sequence, level and
 * line, but not lv or the flags.
 */
package id.its.plagdetector;

import id.its.antlr4.parser.cpp.CPP14BaseListener;
import id.its.antlr4.parser.cpp.CPP14Parser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;
import java.util.regex.Pattern;

public class MyCPPListener extends CPP14BaseListener {
	
	/**
	 * Stack of type names, plus class names pushed by enterClassname; enterDeclarator takes its
	 * top as the declared type, and peeking an empty stack throws EmptyStackException.
	 */
	static Stack st = new Stack();
	static Stack st_sel = new Stack();
	/**
	 * 1 while an access-specifier group opened by enterAccessspecifier is still open;
	 * exitDeclaration closes that group and resets this to 0.
	 */
	static int count_L = 0;
	/**
	 * Number of simple type specifiers seen since the current declaration started;
	 * enterDeclaration resets it.
	 */
	static int count_B = 0;
	static int count_J = 0;
	static int count_I = 0;
	/**
	 * 1 while inside a parameter list, so enterDeclarator labels the declarators there as
	 * parameters.
	 */
	static int count_D = 0;
	static int count_H = 0;
	static String tipe;
	/**
	 * Keyword part of the latest selection statement, such as "if"; enterCondition puts it in
	 * front of each operator entry it adds to sequence.
	 */
	static String selection;
	/**
	 * Class key text such as "class" or "struct", used in the class-name entry of sequence.
	 */
	static String classkey;
	static int flag_func = 0;
	static int flag_iter = 0;
	/**
	 * 0 outside a switch. Inside one it starts at 1 and rises by one for each jump statement that
	 * enterJumpstatement tags, and tokens emitted there carry it as "G" plus the number.
	 */
	static int flag_label = 0;
	/**
	 * 1 while inside a class specifier, which lets enterDeclarator recognise constructors and
	 * destructors.
	 */
	static int flag_class = 0;
	/**
	 * 1 between enterCondition and exitCondition; operands seen then are tagged with J instead of
	 * an assignment operator.
	 */
	static int flag_condition = 0;
	/**
	 * 1 inside an if statement, which keeps jump statements there from getting the switch tag.
	 */
	static int flag_if = 0;
	/**
	 * Set to 1 when an assignment operator is seen outside a condition, and cleared when an
	 * assignment expression exits; while set, identifiers and literals get the operator prefix.
	 */
	static int flag_express = 0;
	/**
	 * 1 when the current postfix expression has a double quote before any '(', so enterLiteral
	 * writes "String" instead of the literal text.
	 */
	static int flag_string = 0;
	static int flag_switch=0;
	/**
	 * Shape of the latest postfix expression: 1 member access, 2 call, 3 member call, 5 or 6
	 * increment or decrement inside a condition, 0 plain number. exitPostfixexpression turns 1
	 * into -1, enterPrimaryexpression sets -2 for an access through this, and enterUnqualifiedid
	 * sets 4 or 5 after using a value.
	 */
	static int flag_postfix = 0;
	/**
	 * Depth of nested shift expressions; together with flagshift2, which marks a << or >> in the
	 * text, it makes enterPostfixexpression skip postfix expressions.
	 */
	static int flagshift = 0;
	static int flagshift2 = 0;
	static int flag_primary = 0;
	static int flag_iterdo = 0;
	/**
	 * 1 when a member call sits directly in an argument list; while set, later member-access parts
	 * do not set postfix.
	 */
	static int flagparampost = 0;
	static int flag_callfunc=0;
	/**
	 * 1 inside a brace-or-equal initializer, where operands get the operator prefix just as in an
	 * assignment.
	 */
	static int flagBrace=0;
	/**
	 * Nesting depth of expression lists such as call arguments; while above 0, operands are tagged
	 * with P.
	 */
	static int flagparamcall=0;
	/**
	 * Text of the latest assignment expression that has an operator; enterAssignmentoperator scans
	 * the part after its first '='.
	 */
	static String expression;
	/**
	 * Prefix for operand tokens: the assignment operator, with "G" plus a number inside a switch
	 * and a trailing "P" inside an argument list.
	 */
	static String operator;
	/**
	 * Suffix such as ".", "->", "O" or ".O" waiting for the next identifier; it is set to null
	 * once used.
	 */
	static String postfix;
	static String unary;
	/**
	 * Suffix already used for a member access; while it is set, the next identifier without a
	 * postfix is skipped and this is cleared, so "a.b" on a right side yields the one token "=V.".
	 */
	static String temp_postfix;
	/**
	 * Name from the class head; a declarator containing it followed by "()" is taken as a
	 * constructor or destructor.
	 */
	static String classname;
	static String select;
	static String temp_shift;
	static String temp_post;
	/**
	 * Holds "P" once operator has received its P in the current argument list, so the P is not
	 * appended twice; exitExpressionlist resets it.
	 */
	static String temp_param;
	static String param;
	static CharSequence statement,condi;
	/**
	 * Space-separated token stream, the main output.
	 */
	static StringBuffer ast = new StringBuffer();
    /**
     * Depth of each token, as space-separated numbers.
     */
    static StringBuffer level = new StringBuffer();
    /**
     * Source line of each token, or -1 for structural tokens.
     */
    static StringBuffer line = new StringBuffer();
    /**
     * Every put uses the key "\n", so the map holds a single entry: the latest snapshot of ast.
     */
    Map<String,String> props = new LinkedHashMap<String, String>();
    /**
     * Source text behind each token, with "$" standing in for structural tokens.
     */
    static ArrayList<String> sequence = new ArrayList<String>();
    /**
     * Current depth. An opening letter and its "(" are written at the depth before the increment,
     * and the matching ")" at the depth after the decrement, so both ends of a group share one
     * level.
     */
    static int lv;
    
    public static void delete_buffer(){
    	ast.delete(0, ast.length());
    }
    
    public static void delete_in(){
    	sequence.clear();
    }
   
    public static void delete_level(){
    	level.delete(0, level.length());
    }
    
    public static void delete_line(){
    	line.delete(0, line.length());
    }
    
    public static String spl_lineSC(String ln){
		// token text ends with "<type>,line:column]"; take the line number
		String spl1[]=ln.split(">,");
		return spl1[1].split(":")[0];
	}
    
    @Override
    public void enterTranslationunit(CPP14Parser.TranslationunitContext ctx) {
		st_sel.push("ok");
		// Only line is cleared here; ast, level and sequence keep their contents until their own
		// delete methods run.
		this.delete_line();
		super.enterTranslationunit(ctx);
    }
    
//  FLAG A - DECLARATION
//  ----------------------------------------
    @Override
    public void enterDeclaration(CPP14Parser.DeclarationContext ctx) {
    	// Depth restarts at 0 for each declaration, so "A" and its "(" sit at 0 and the contents
    	// start at 1.
    	lv=0;
    	ast.append("A ( ");
    	level.append(lv+" "+lv+" ");
    	lv++;
    	// "A" gets the declaration's first line, and its "(" gets -1.
    	line.append(ctx.getStart().getLine()+" "+"-1 ");
    	sequence.add("$");
    	sequence.add("$");
    	// Lets the first type specifier of this declaration push onto st without popping.
    	count_B = 0;
    	props.put("\n", ast.toString());
    	super.enterDeclaration(ctx);
    }
    
    @Override
    public void exitDeclaration(CPP14Parser.DeclarationContext ctx) {
    	// An access-specifier group still open is closed first, giving two ")" tokens, and count_L
    	// returns to 0 for the next declaration.
    	if(count_L > 0) {
    		ast.append(") ");
    		line.append("-1 ");
    		lv--;
    		level.append(lv+" ");
    		sequence.add("$");
    		count_L = 0;
    	}
    	ast.append(") ");
    	line.append("-1 ");
    	lv--;
    	level.append(lv+" ");
    	sequence.add("$");
    	super.exitDeclaration(ctx);
    }
    
//  FLAG B - SIMPLETYPESPECIFIER
//  ----------------------------------------
    @Override
    public void enterSimpletypespecifier(CPP14Parser.SimpletypespecifierContext ctx) {
    	// Each specifier after the first replaces the top of st: for "unsigned long x", "unsigned"
    	// is pushed and then swapped for "long".
    	count_B++;
    	if (count_B!=1){
    		st.pop();
    	}
    	st.push(ctx.getText()); //for variable & function	
    	
    	props.put("\n", ast.toString());
    	
    	super.enterSimpletypespecifier(ctx);
    }
    
//  FLAG B - DECLARATOR
//  ----------------------------------------
    @Override
    public void enterDeclarator(CPP14Parser.DeclaratorContext ctx) {
    		tipe = st.peek()+"";//for variable & function
    		// Text with both parentheses is treated as a function declarator.
    		if(ctx.getText().contains("(") && ctx.getText().contains(")")){
    			// Inside a class, text containing the class name followed by "()" is a
    			// constructor, or a destructor if it has '~'. For class Point, "Point()" gives
    			// "B:Cons" and "~Point()" gives "B:Dest", while "Point(intx)" falls through to the
    			// general "B:<type>()" case.
    			if (ctx.getText().contains(classname+"()") && flag_class!=0){
    				if(ctx.getText().contains("~")){
    					ast.append("B:Dest ");
    				}else{
    					ast.append("B:Cons ");
    				}
    				sequence.add(ctx.getText());
    			} else {
    				ast.append("B:"+tipe+"() ");
    				sequence.add(tipe+" "+ctx.getText());
    			}
    		}else{
    			// Inside a parameter list, so "int a" is entered as "Parameter : int a".
    			if(count_D>0){
    				sequence.add("Parameter : "+tipe+" "+ctx.getText());
    			}else{
    				sequence.add(tipe+" "+ctx.getText());
    			}
    			ast.append("B:"+tipe+" ");
    		}
    		level.append(lv+" ");
    		// The line number is parsed from the start token's printed form by spl_lineSC.
    		line.append(spl_lineSC(ctx.getStart()+"")+" ");
    		
    		props.put("\n", ast.toString());
    		
    		super.enterDeclarator(ctx);
    }
       
    //  FLAG C - FUNCTIONDEFINITION
    //  ----------------------------------------
    @Override
    public void enterFunctiondefinition(CPP14Parser.FunctiondefinitionContext ctx) {
    	// A function definition writes -1 for both tokens instead of a source line.
    	ast.append("C ( ");
    	line.append("-1 -1 ");
    	level.append(lv+" "+lv+" ");
    	lv++;
    	sequence.add("$");
    	sequence.add("$");
    	
    	props.put("\n", ast.toString());
    	
    	super.enterFunctiondefinition(ctx);
    }
    
    @Override
    public void exitFunctiondefinition(CPP14Parser.FunctiondefinitionContext ctx) {
    	ast.append(") ");
    	lv--;
    	level.append(lv+" ");
    	line.append("-1 ");
    	sequence.add("$");
    	super.exitFunctiondefinition(ctx);
    }
    
    //  FLAG D - PARAMETERANDQUALIFIER
    //  ----------------------------------------
    @Override
    public void enterParametersandqualifiers(CPP14Parser.ParametersandqualifiersContext ctx) {
    	ast.append("D ( ");
    	line.append("-1 -1 ");
    	level.append(lv+" "+lv+" ");
    	// Parameters sit two levels below "D", and exitParametersandqualifiers subtracts the same
    	// 2.
    	lv =lv+2;
    	sequence.add("$");
    	sequence.add("$");
    	props.put("\n", ast.toString());
    	count_D = 1;
    	super.enterParametersandqualifiers(ctx);
    }
    
    @Override
    public void exitParametersandqualifiers(CPP14Parser.ParametersandqualifiersContext ctx) {
    	ast.append(") ");
    	line.append("-1 ");
    	lv = lv-2;
    	level.append(lv+" ");
    	count_D = 0;
    	sequence.add("$");
    	super.exitParametersandqualifiers(ctx);
    }
    
    //  FLAG E - FUNCTIONBODY
    //  ----------------------------------------
    @Override
	public void enterFunctionbody(CPP14Parser.FunctionbodyContext ctx) {
		ast.append("E ( ");
		level.append(lv+" "+lv+" ");
		lv++;
		line.append("-1 -1 ");
		sequence.add("$");
		sequence.add("$");
		props.put("\n", ast.toString());
		super.enterFunctionbody(ctx);
    }
	
    @Override
	public void exitFunctionbody(CPP14Parser.FunctionbodyContext ctx) {
    	ast.append(") ");
    	lv--;
    	level.append(lv+" ");
    	line.append("-1 ");
    	sequence.add("$");
		super.exitFunctionbody(ctx);
    }
	
	//  FLAG H - SELECTIONSTATEMENT (IF)
 	//  ----------------------------------------
    @Override
    public void enterSelectionstatement(CPP14Parser.SelectionstatementContext ctx) {
    		count_I = 1;
    		// Keyword is the text before the first '('. For "if(a>b)x=1;" that is "if", which
    		// gives the single token "H:if(" with no separate "(".
    		String sp = ctx.getText();
    		String sp2 = sp.split("\\(")[0];
    		ast.append("H:"+sp2+"( ");
    		line.append(ctx.getStart().getLine()+" ");
    		selection = sp2;
		// Depth is raised before level is written, so the "H" token itself sits at lv+2 for an if
		// or lv+3 for a switch, and exitSelectionstatement takes off the same amount. A switch
		// also starts the jump tag with flag_label = 1.
		if(sp2.contains("if")){
	  		lv=lv+2;
    	    	flag_if=1;	
		} else if(sp2.contains("switch") || sp2.contains("Switch") || sp2.contains("SWITCH")){
			lv=lv+3;
    	    	flag_label=1;
		}
		level.append(lv+" ");
    		count_H = 1;
    		sequence.add("$");
    		props.put("\n", ast.toString());
    		super.enterSelectionstatement(ctx);
    }

    @Override
    public void exitSelectionstatement(CPP14Parser.SelectionstatementContext ctx) {
    		// The keyword is worked out again from the text, because no field records which kind
    		// of statement was entered.
    		String sp = ctx.getText();
    		String sp2 = sp.split("\\(")[0];
			if(sp2.contains("switch") || sp2.contains("Switch") || sp2.contains("SWITCH")){
				lv=lv-3;	
				ast.append(") ");
				level.append(lv+" ");
				sequence.add("$");
				line.append("-1 ");
    	    		flag_label=0;
    	    } else{
    	    		lv=lv-2;
				ast.append(") ");
				level.append(lv+" ");
				sequence.add("$");
				line.append("-1 ");
				flag_if = 0;
    	    }
    	super.exitSelectionstatement(ctx);
    }
    
    //  FLAG G - JUMPSTATEMENT
    //  ----------------------------------------
	@Override
	public void enterJumpstatement(CPP14Parser.JumpstatementContext ctx) {
		// Inside a switch and outside an if, a jump takes the current tag and the count moves on,
		// so the first "break;" gives "G1break" and the next jump gets G2.
		if(flag_label > 0 && flag_if == 0){
			ast.append("G"+flag_label+ctx.getText().replace(";","")+" ");
			level.append(lv+" ");
			line.append(ctx.getStart().getLine()+" ");
			sequence.add("G"+flag_label+ctx.getText().replace(";",""));
			flag_label++;
		} else {
			// Otherwise the ast token is the bare text without ';', e.g. "return0", while sequence
			// gets the same text with "G" in front.
			ast.append(ctx.getText().replace(";","")+" ");
			line.append(ctx.getStart().getLine()+" ");
			sequence.add("G"+ctx.getText().replace(";",""));
			level.append(lv+" ");
		}
		super.enterJumpstatement(ctx);
	}
	
    //  FLAG I - ITERATIONSTATEMENT
    //  ----------------------------------------
	@Override
    public void enterIterationstatement(CPP14Parser.IterationstatementContext ctx) {
    	//for, while, do-while
    	count_I = 1;
    	String sp = ctx.getText();
	// Kind is the text before the first '('. Text that starts with neither while nor for, such as
	// "do{...}while(x);", takes the do branch.
	String sp2 = sp.split("\\(")[0];
	if(sp2.equals("while") || sp2.equals("WHILE")){
    		ast.append("I:while"+" ( ");
    		sequence.add(sp2);
			sequence.add("$");
    		props.put("\n", ast.toString());
    	}else if(sp2.equals("for") || sp2.equals("FOR")){
    		ast.append("I:for"+" ( ");
    		sequence.add(sp2);
    		sequence.add("$");
    		props.put("\n", ast.toString());
    	}else{
    		ast.append("I:do"+" ( ");
    		flag_iterdo=1;
    		sequence.add(sp2);
    		sequence.add("$");
    		props.put("\n", ast.toString());
    	}
		// "I:" gets the statement's first line, and its "(" gets -1.
		line.append(ctx.getStart().getLine()+" "+"-1 ");
		level.append(lv+" "+lv+" ");
		lv++;
		super.enterIterationstatement(ctx);
    }
    @Override
    public void exitIterationstatement(CPP14Parser.IterationstatementContext ctx) {
    	count_I = 0;
    	flag_iterdo=0;
    	ast.append(") ");
    	lv--;
    	level.append(lv+" ");
    	line.append("-1 ");
    	sequence.add("$");
    	super.exitIterationstatement(ctx);
    }
    
	
    //  FLAG J - CONDITION
    //  ----------------------------------------
    @Override
	public void enterCondition(CPP14Parser.ConditionContext ctx) {
		flag_condition = 1;
		ast.append("J ( ");
		sequence.add("$");
		sequence.add("$");
		level.append(lv+" "+lv+" ");
		line.append("-1 -1 ");
		lv++;
		props.put("\n", ast.toString());
		super.enterCondition(ctx);
		
	
		// After the "J (" pair, the text is scanned for comparison and logic operators, and each
		// match adds one "J<op>" token at the inner depth. "a<=b" gives only "J<=", because the
		// '=' after '<' is not followed by another '='.
		condi = ctx.getText();
        // Loop stops one short of the end so charAt(i+1) stays in range; a one-character condition
        // adds no operator token.
        for(int i=0;i<condi.length()-1;i++){
        	if (condi.charAt(i)=='>' && condi.charAt(i+1) == '='){
				ast.append("J>= ");
				level.append(lv+" ");
				line.append(ctx.getStart().getLine()+" ");
				sequence.add(selection+"("+condi+")");
			}else if (condi.charAt(i)=='<' && condi.charAt(i+1) == '='){
				ast.append("J<= ");
				level.append(lv+" ");
				line.append(ctx.getStart().getLine()+" ");
				sequence.add(selection+"("+condi+")");
			}else if (condi.charAt(i)=='!' && condi.charAt(i+1) == '='){
				ast.append("J!= ");
				level.append(lv+" ");
				line.append(ctx.getStart().getLine()+" ");
				sequence.add(selection+"("+condi+")");
			}else if (condi.charAt(i)=='=' && condi.charAt(i+1) == '='){
				ast.append("J== ");
				level.append(lv+" ");
				line.append(ctx.getStart().getLine()+" ");
				sequence.add(selection+"("+condi+")");
			}else if (condi.charAt(i)=='<' && condi.charAt(i+1) != '='){
				ast.append("J< ");
				level.append(lv+" ");
				line.append(ctx.getStart().getLine()+" ");
				sequence.add(selection+"("+condi+")");
			}else if (condi.charAt(i)=='>' && condi.charAt(i+1) != '='){
				ast.append("J> ");
				level.append(lv+" ");
				line.append(ctx.getStart().getLine()+" ");
				sequence.add(selection+"("+condi+")");
			}else if (condi.charAt(i)=='&' && condi.charAt(i+1) != '&'){
				ast.append("J&& ");
				level.append(lv+" ");
				line.append(ctx.getStart().getLine()+" ");
				sequence.add(selection+"("+condi+")");
			}else if (condi.charAt(i)=='|' && condi.charAt(i+1) != '|'){
				ast.append("J|| ");
				level.append(lv+" ");
				line.append(ctx.getStart().getLine()+" ");
				sequence.add(selection+"("+condi+")");
			}
        }
	}
    @Override
	public void exitCondition(CPP14Parser.ConditionContext ctx) {
    	ast.append(") ");
    	sequence.add("$");
    	lv--;
    	line.append("-1 ");
    	level.append(lv+" ");
    	count_J = 0;
    	flag_condition = 0;
    	super.exitCondition(ctx);
    }
	
    //  FLAG K - CLASSSPECIFIER
    //  ----------------------------------------
	@Override
	public void enterClasskey(CPP14Parser.ClasskeyContext ctx) {
		classkey = ctx.getText();
		super.enterClasskey(ctx);
	}
	
	@Override
	public void enterClassname(CPP14Parser.ClassnameContext ctx) {
		// Names containing "String" or "string" add nothing to the streams and are not pushed on
		// st.
		if(ctx.getText().contains("String") || ctx.getText().contains("string")){
        	int i=0;
        }else{
        	// A class name becomes one "NK" token and is pushed on st, so a later declarator can
        	// take it as its type.
        	ast.append("NK ");
			level.append(lv+" ");
			line.append(ctx.getStart().getLine()+" ");
			sequence.add(classkey+" "+ctx.getText());
			st.push(ctx.getText());
			// The name in a class head is the one its constructors and destructor carry.
			if(ctx.getParent() instanceof CPP14Parser.ClassheadnameContext){
				classname = ctx.getText();
			}
        }
		props.put("\n", ast.toString());
		super.enterClassname(ctx);
	}
	
	@Override
	public void enterClassspecifier(CPP14Parser.ClassspecifierContext ctx) {
		flag_class = 1;
    		ast.append("K ( ");
    		level.append(lv+" "+lv+" ");
    		lv++;
    		// "K" gets the class's first line, and its "(" gets -1.
    		line.append(ctx.getStart().getLine()+" "+"-1 ");
		sequence.add("$");
		sequence.add("$");
		props.put("\n", ast.toString());
		super.enterClassspecifier(ctx);
	}
    @Override
	public void exitClassspecifier(CPP14Parser.ClassspecifierContext ctx) {
    	flag_class = 0;
    	ast.append(") ");
    	lv--;
    	level.append(lv+" ");
    	line.append("-1 ");
		sequence.add("$");
		super.exitClassspecifier(ctx);
    }
	
	//  FLAG L - ACCESSSPECIFIER
    //  ----------------------------------------
	
	@Override
	public void enterAccessspecifier(CPP14Parser.AccessspecifierContext ctx) {
		// The first specifier opens an L group. Each later one closes the open group and opens a
		// new one, adding three entries to each stream; count_L stays 1, so exitDeclaration
		// closes the last group.
		if(count_L==0){
			ast.append("L:"+ctx.getText()+" ( ");
			level.append(lv+" "+lv+" ");
			lv++;
			line.append(ctx.getStart().getLine()+" "+"-1 ");
			sequence.add(ctx.getText());
			sequence.add("$");
			count_L = 1;
			props.put("\n", ast.toString());
		}else if (count_L>0){
			sequence.add("$");
			sequence.add(ctx.getText());
			sequence.add("$");
			ast.append(") ");
			ast.append("L:"+ctx.getText()+" ( ");
			// With the open group at depth d+1, lv drops to d for the ")" and the new "L:" token,
			// then returns to d+1, which is also the level written for the new "(".
			lv--;
			level.append(lv+" "+lv+" ");
			lv++;
			line.append("-1 "+ctx.getStart().getLine()+" "+"-1 ");
			level.append(lv+" ");
			props.put("\n", ast.toString());
			count_L = 1;
		}
		super.enterAccessspecifier(ctx);
	}
	
	@Override
	public void exitAccessspecifier(CPP14Parser.AccessspecifierContext ctx) {
		super.exitAccessspecifier(ctx);
    }
	
	@Override
	public void enterBasespecifier(CPP14Parser.BasespecifierContext ctx) {
		// "M" is one token at the current depth; lv stays raised until exitBasespecifier, which
		// writes nothing.
		ast.append("M ");
		level.append(lv+" ");
		lv++;
		sequence.add(ctx.getText());
		line.append(ctx.getStart().getLine()+" ");
		props.put("\n", ast.toString());
		super.enterBasespecifier(ctx);
	}

	@Override
	public void exitBasespecifier(CPP14Parser.BasespecifierContext ctx) {
		lv--;
		super.exitBasespecifier(ctx);
	}

	@Override
	public void enterBraceorequalinitializer(CPP14Parser.BraceorequalinitializerContext ctx) {
		// Takes the text after the first '=', or the whole list of a braced initializer. For
		// "=a+b*c" this gives "a+b*c" and the tokens "=+ =* ".
		statement = ctx.bracedinitlist() != null ? ctx.getText() : ctx.getText().split("=")[1];
		// Operands inside the initializer take "=" as their prefix through enterUnqualifiedid and
		// enterLiteral, which both check flagBrace.
		operator = "=";
		flagBrace=1;
		// A bare "(" token opens the group at the current depth; exitBraceorequalinitializer
		// closes it.
		ast.append("( ");
		sequence.add("$");
		level.append(lv+" ");
		line.append("-1 ");
		lv++;
        for(int i=0;i<statement.length();i++){
        	if(statement.charAt(i)=='+'){
        		ast.append(operator+"+ ");
        		sequence.add(ctx.getText());
        		level.append(lv+" ");
        		line.append(ctx.getStart().getLine()+" ");
        	}else if(statement.charAt(i)=='-' && (i+1>=statement.length() || statement.charAt(i+1)!='>')){
        		ast.append(operator+"- ");
        		sequence.add(ctx.getText());
        		level.append(lv+" ");
        		line.append(ctx.getStart().getLine()+" ");
        	}else if(statement.charAt(i)=='/'){
        		ast.append(operator+"/ ");
        		sequence.add(ctx.getText());
        		line.append(ctx.getStart().getLine()+" ");
        		level.append(lv+" ");
        	}else if(statement.charAt(i)=='%'){
        		ast.append(operator+"% ");
        		sequence.add(ctx.getText());
        		level.append(lv+" ");
        		line.append(ctx.getStart().getLine()+" ");
        	}else if(statement.charAt(i)=='*'){
        		ast.append(operator+"* ");
        		sequence.add(ctx.getText());
        		level.append(lv+" ");
        		line.append(ctx.getStart().getLine()+" ");
        	}else if(statement.charAt(i)=='"'){
        		break;
        	}
        }
		super.enterBraceorequalinitializer(ctx);
	}
	
	@Override
	public void exitBraceorequalinitializer(CPP14Parser.BraceorequalinitializerContext ctx) {
		flagBrace=0;
		lv--;
		ast.append(") ");
		level.append(lv+" ");
		sequence.add("$");
		line.append("-1 ");
		super.exitBraceorequalinitializer(ctx);
	}
	
	
    //  FLAG V - ASSIGNMENTEXPRESSION
    //  ----------------------------------------	
	@Override
	public void enterAssignmentexpression(CPP14Parser.AssignmentexpressionContext ctx) {
		// Only an assignment's own text is kept, so a subscript or argument on its left side does
		// not replace it before enterAssignmentoperator reads it.
		if(ctx.assignmentoperator() != null){
			expression = ctx.getText();
		}
		super.enterAssignmentexpression(ctx);
	}

	@Override
	public void exitAssignmentexpression(CPP14Parser.AssignmentexpressionContext ctx) {
		// The "(" opened by enterAssignmentoperator is closed here only outside argument lists.
		// The flag resets below run on every assignment-expression exit, nested ones included.
		if (flag_express == 1 && flagparamcall==0){
		ast.append(") ");
		sequence.add("$");
        lv--;
        level.append(lv+" ");
        line.append("-1 ");
        flag_express = 0;}
		flag_postfix = 0;
        flag_primary = 0;
        flag_string = 0;
		super.exitAssignmentexpression(ctx);
	}
	@Override
	public void enterAssignmentoperator(CPP14Parser.AssignmentoperatorContext ctx) {
		// An assignment inside a condition adds no tokens here.
		if(flag_condition==0){
			flag_express = 1;
			// Inside a switch the tag becomes part of the prefix, e.g. "G1=".
			if (flag_label > 0){
				operator = "G"+flag_label+ctx.getText();
			}else{
        		operator = ctx.getText();
			}
        	// -1 means the left side was a member access such as "a.b" whose "." is still in
        	// postfix, so the left side becomes the one token "=V.".
        	if(flag_postfix==-1){
        		ast.append("( ");
        		sequence.add("$");
        		level.append(lv+" ");
        		line.append("-1 ");
        		lv++;
        		sequence.add(ctx.getText()+"V"+postfix+" ");
		    	ast.append(operator+"V"+postfix+" ");
		    	level.append(lv+" ");
		    	line.append(ctx.getStart().getLine()+" ");
        	}else if(flag_postfix==-2){
        		ast.append("( ");
        		sequence.add("$");
        		level.append(lv+" ");
        		line.append("-1 ");
        		lv++;
        		ast.append(operator+"this"+temp_postfix+" ");
		    	sequence.add(ctx.getText()+"this"+temp_postfix+" ");
        		line.append(ctx.getStart().getLine()+" ");
        		level.append(lv+" ");
        		postfix = null;
        	}else{
        		sequence.add("$");
        		ast.append("( ");
        		level.append(lv+" ");
        		line.append("-1 ");
        		lv++;
		    	ast.append(operator+"V"+" ");
		    	sequence.add(ctx.getText()+"V"+" ");
		    	level.append(lv+" ");
		    	line.append(ctx.getStart().getLine()+" ");
        	}
	        // Right side is the text after the first '='. For "x=a-b" that is "a-b", which adds
	        // "=-"; for "x+=a*b" the prefix is "+=" and the token is "+=*".
	        statement = expression.split("=")[1];
	        for(int i=0;i<statement.length();i++){
	        	if(statement.charAt(i)=='+'){
	        		ast.append(operator+"+ ");
	        		sequence.add(expression);
	        		level.append(lv+" ");
	        		line.append(ctx.getStart().getLine()+" ");
	        	}else if(statement.charAt(i)=='-' && (i+1>=statement.length() || statement.charAt(i+1)!='>')){
	        		ast.append(operator+"- ");
	        		sequence.add(expression);
	        		level.append(lv+" ");
	        		line.append(ctx.getStart().getLine()+" ");
	        	}else if(statement.charAt(i)=='/'){
	        		ast.append(operator+"/ ");
	        		sequence.add(expression);
	        		line.append(ctx.getStart().getLine()+" ");
	        		level.append(lv+" ");
	        	}else if(statement.charAt(i)=='%'){
	        		ast.append(operator+"% ");
	        		sequence.add(expression);
	        		level.append(lv+" ");
	        		line.append(ctx.getStart().getLine()+" ");
	        	}else if(statement.charAt(i)=='*'){
	        		ast.append(operator+"* ");
	        		sequence.add(expression);
	        		level.append(lv+" ");
	        		line.append(ctx.getStart().getLine()+" ");
	        	}else if(statement.charAt(i)=='"'){
	        		break;
	        	}
	        }
		}
		super.enterAssignmentoperator(ctx);
	}
	
    //  FLAG U - UNQUALIDID
    //  ----------------------------------------
    @Override
    public void enterUnqualifiedid(CPP14Parser.UnqualifiedidContext ctx) {
    	// Operand in an assignment or initializer. Inside an argument list "P" is appended to
    	// operator once per list, guarded by temp_param; outside any list, every "P" is removed
    	// again.
    	if((flag_express==1 || flagBrace==1) && flag_condition==0){
    		if(flagparamcall > 0){
    			if(temp_param == null){operator+="P";}
    			temp_param="P";
    		}else if (flagparamcall == 0) {
    			operator = operator.replace("P","");
			}
    		// With no pending postfix an identifier becomes operator plus "V", e.g. "=V" for b in
    		// "x=a+b". Right after a member access (temp_postfix set) it is skipped instead, so
    		// the member name adds nothing.
    		if(postfix==null){
    			if(temp_postfix!=null){
    				temp_postfix=null;
    			}else{
    				sequence.add(operator+ctx.getText()+" ");
    				ast.append(operator+"V"+" ");
    				level.append(lv+" ");
    				line.append(ctx.getStart().getLine()+" ");
    			}
    		}else{
    			if(flag_postfix==1){
    				ast.append(operator+"V"+postfix+" ");
    				sequence.add(operator+ctx.getText()+postfix+" ");
    				level.append(lv+" ");
    				line.append(ctx.getStart().getLine()+" ");
    				temp_postfix = postfix;
    			}else if(flag_postfix==2){
    				ast.append(operator+"V"+postfix+" ");
    				sequence.add(operator+ctx.getText()+postfix+" ");
    				level.append(lv+" ");
    				line.append(ctx.getStart().getLine()+" ");
    			}else if(flag_postfix==3){
    				ast.append(operator+"V"+postfix+" ");
    				sequence.add(operator+ctx.getText()+postfix+" ");
    				level.append(lv+" ");
    				line.append(ctx.getStart().getLine()+" ");
    				temp_postfix = postfix;
    				// Setting 4 keeps the member-call case from firing again for the names that
    				// follow in the same call.
    				flag_postfix = 4;
    				flagparampost =0;
    			}
    			postfix=null;
    		}
    	}else if(flagparamcall > 0 && flag_condition==0){
    		if((flag_label>0)){
    			operator = "G"+flag_label+"P";
    		}else{
    			operator = "P";
    		}
    		if(postfix==null){
    			if(temp_postfix!=null){
    				temp_postfix=null;
    			}else{
    				ast.append(operator+"V"+" ");
    				sequence.add(operator+ctx.getText());
    				level.append(lv+" ");
    				line.append(ctx.getStart().getLine()+" ");    	
    			}
        	}else{
        		if(flag_postfix==1){
        			ast.append(operator+"V"+postfix+" ");
        			sequence.add(operator+ctx.getText()+postfix);
        			level.append(lv+" ");
    				line.append(ctx.getStart().getLine()+" ");
    				temp_postfix=postfix;
        		}else if(flag_postfix==2){
        			ast.append(operator+"V"+postfix+" ");
					sequence.add(operator+ctx.getText()+postfix);
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
        		}else if(flag_postfix==3){
					ast.append(operator+"V"+postfix+" ");
					sequence.add(operator+ctx.getText()+postfix);
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
					temp_postfix = postfix;
					flag_postfix = 4;
					flagparampost = 0;
        		}
    			postfix=null;
    		}
    	}else if(flag_condition==1){ 
    		if(flagparamcall > 0){
    			operator = "JPV";
    		}else{
    			operator = "JV";
    		}
        	if(postfix==null){
    			if(temp_postfix!=null){
    				temp_postfix=null;
    			}else{
					ast.append(operator+" ");
					sequence.add(operator+" "+ctx.getText());
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" "); 
    			}
        	}else{
        		if(flag_postfix==1){
        			ast.append(operator+postfix+" ");
					sequence.add(operator+ctx.getText()+postfix+" ");
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
					temp_postfix=postfix;
        		}else if(flag_postfix==2){
        			// A call's name in a condition becomes plain "JV", without the "O".
        			ast.append(operator+" ");
					sequence.add(operator+ctx.getText());
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
					flag_postfix = 5;
        		}else if(flag_postfix==3){
					ast.append(operator+postfix+" ");
					sequence.add(operator+ctx.getText()+postfix+" ");
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
					temp_postfix = postfix;
					flag_postfix = 4;
        		}else if(flag_postfix==5){
					ast.append(operator+postfix+" ");
					sequence.add(ctx.getText());
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
        		}else if(flag_postfix==6){
					ast.append(operator+postfix+" ");
					sequence.add(ctx.getText());
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
        		}
    			postfix=null;
        	}
    	}
		super.enterUnqualifiedid(ctx);
    }


	
	
    //  FLAG LIT - LITERAL
    //  ----------------------------------------	
	@Override
	public void enterLiteral(CPP14Parser.LiteralContext ctx) {
			// Same three contexts as enterUnqualifiedid. A literal keeps its text, so "x=5" gives
			// "=5", but a string becomes "String", so strings with different contents give the
			// same ast token.
			if((flag_express==1 || flagBrace==1) && flag_condition==0){
				if(flagparamcall > 0){
	    			if(temp_param == null){operator+="P";}
	    			temp_param="P";
	    		}else if (flagparamcall == 0) {
	    			operator = operator.replace("P","");
				}
				if(flag_string==1){
					ast.append(operator+"String"+" ");
					sequence.add(operator+"String"+"["+ctx.getText()+"]");
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
				}else{
					ast.append(operator+ctx.getText()+" ");
					sequence.add(operator+ctx.getText());
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
				}
			}else if(flagparamcall > 0 && flag_condition==0){
				if((flag_label>0)){
	    			operator = "G"+flag_label+"P";
	    		}else{
	    			operator = "P";
	    		}
				if(flag_string==1){
					ast.append(operator+"String"+" ");
					sequence.add(operator+"String"+ctx.getText());
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
				}else{
					ast.append(operator+ctx.getText()+" ");
					sequence.add(operator+ctx.getText());
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
				}
			}else if(flag_condition==1){
				// In a condition the prefix is "J", or "JP" inside an argument list, e.g. "J0" for
				// the 0 in "a>0".
				if(flagparamcall > 0){
					if(flag_string==1){
						ast.append("JPString"+" ");
						sequence.add("JPString"+ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
					}else{
						ast.append("JP"+ctx.getText()+" ");
						sequence.add("JP"+ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
					}
				}else{
					ast.append("J"+ctx.getText()+" ");
					sequence.add("J"+ctx.getText());
					level.append(lv+" ");
					line.append(ctx.getStart().getLine()+" ");
				}
			}
		super.enterLiteral(ctx);
	}
	
    //  FLAG P - EXPRESSIONLIST
    //  ----------------------------------------
	@Override
	public void enterExpressionlist(CPP14Parser.ExpressionlistContext ctx) {
		// A counter instead of a flag, so nested argument lists keep the P tag until the outermost
		// list exits.
		flagparamcall +=1;
		super.enterExpressionlist(ctx);
	}

	@Override
	public void exitExpressionlist(CPP14Parser.ExpressionlistContext ctx) {
		flagparamcall-=1;
		flagparampost=0;
		temp_param = null;
		super.exitExpressionlist(ctx);
	}
    //  FLAG POST - POSTFIX
    //  ----------------------------------------
	@Override 
	public void enterPostfixexpression(CPP14Parser.PostfixexpressionContext ctx) {
		// Inside a shift expression whose text has << or >>, a postfix expression is skipped
		// without classification, and each skip takes one off flagshift.
		if(flagshift > 0 && flagshift2 == 1){
			flagshift-=1;
		}else{
			// flag_string looks only at the text before the first '('. A call such as f("a") is
			// therefore not marked, while the postfix expression for "a" itself is.
			CharSequence cek = ctx.getText();
			flag_string = 0;
			for (int i=0;i<cek.length();i++){
        		if(cek.charAt(i)=='"'){
        			flag_string = 1;
        			break;
        		}else if(cek.charAt(i)=='('){
        			break;
        		}
        	}
			if(flag_string==0){
				String pattern0="^(?:[0-9]{0,61}[0-9](?:\\.[0-9]{0,61}[0-9]))*$"; //X.X ex : 38.0
				String pattern1="^(?:[a-zA-Z0-9]{0,61}[a-zA-Z0-9](?:\\-\\>[a-zA-Z0-9]{0,61}[a-zA-Z0-9]))*$"; //-> ex : tail->next
				String pattern11="^(?:[a-zA-Z0-9]{0,61}[a-zA-Z0-9](?:\\.[a-zA-Z0-9]{0,61}[a-zA-Z0-9]))*$"; //x.x ex : a.b
				String pattern3_1="^(?:[a-zA-Z0-9\\[\\]]{0,61}[a-zA-Z0-9](?:\\.[a-zA-Z0-9]{0,61}[a-zA-Z0-9])?(?:\\((?:\\))))*$";//X.X()
				String pattern3_2="^(?:[a-zA-Z0-9\\[\\]]{0,61}[a-zA-Z0-9](?:\\.[a-zA-Z0-9]{0,61}[a-zA-Z0-9])?(?:\\((?:[a-zA-Z0-9(),.->+\"']{0,61}(?:[a-zA-Z0-9,->+/*().]{0,61}[a-zA-Z0-9(),.->+\"'])\\))))*$";//X.X(args)
				
				String pattern3_11="^(?:[a-zA-Z0-9\\[\\]]{0,61}[a-zA-Z0-9](?:\\-\\>[a-zA-Z0-9]{0,61}[a-zA-Z0-9])?(?:\\((?:\\))))*$";//X->X()
				String pattern3_22="^(?:[a-zA-Z0-9\\[\\]]{0,61}[a-zA-Z0-9](?:\\-\\>[a-zA-Z0-9]{0,61}[a-zA-Z0-9])?(?:\\((?:[a-zA-Z0-9(),.->+_\"']{0,61}(?:[a-zA-Z0-9,->+/*_().\"']{0,61}[a-zA-Z0-9(),.->+_\"'])\\))))*$";//X->X(args)
				
				String pattern3_111="^(?:[a-zA-Z0-9->.\\[\\]]{0,61}[a-zA-Z0-9](?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9]{0,61}[a-zA-Z0-9]))?(?:\\((?:\\))))*$";//XX.X()
				String pattern3_222="^(?:[a-zA-Z0-9->.\\[\\]]{0,61}[a-zA-Z0-9](?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9]{0,61}[a-zA-Z0-9]))?(?:\\((?:[a-zA-Z0-9(),.->+\"']{0,61}(?:[a-zA-Z0-9,->+/*().]{0,61}[a-zA-Z0-9(),.->+\"'])\\))))*$";//XX.X(args)
				
				String pattern3_1111="^(?:[a-zA-Z0-9->.\\[\\]]{0,61}[a-zA-Z0-9](?:\\-\\>[a-zA-Z0-9](?:[a-zA-Z0-9]{0,61}[a-zA-Z0-9]))?(?:\\((?:\\))))*$";//XX->X()
				String pattern3_2222="^(?:[a-zA-Z0-9->.\\[\\]]{0,61}[a-zA-Z0-9](?:\\-\\>[a-zA-Z0-9](?:[a-zA-Z0-9]{0,61}[a-zA-Z0-9]))?(?:\\((?:[a-zA-Z0-9(),.->+_\"']{0,61}(?:[a-zA-Z0-9,->+/*_().]{0,61}[a-zA-Z0-9(),.->+_\"'])\\))))*$";//XX->X(args)
				
				String pattern2_1="^(?:[a-zA-Z0-9]{0,61}[a-zA-Z0-9](?:\\((?:\\))))*$";//X()
				String pattern2_2="^(?:[a-zA-Z0-9]{0,61}[a-zA-Z0-9](?:\\((?:[a-zA-Z0-9(),.->+\"']{0,61}(?:[a-zA-Z0-9,->+/*().\"']{0,61}[a-zA-Z0-9(),.->+\"'])\\))))*$";//X(args)
				
				// Order matters: call shapes are tested before member-call shapes, and plain
				// numbers such as "38.0" before the member-access pattern, since "38.0" also
				// matches the "a.b" pattern.
				if(Pattern.compile(pattern2_1).matcher(ctx.getText()).find() || Pattern.compile(pattern2_2).matcher(ctx.getText()).find()){
					flag_postfix = 2;
					postfix = "O";
					// A call that stands on its own, outside any assignment, condition or argument
					// list, is written here as "VO" (tagged inside a switch). Elsewhere, postfix
					// "O" waits for the call's name in enterUnqualifiedid.
					if(flag_label > 0 && flag_condition==0 && flag_express!=1 && flagparamcall == 0){
						ast.append("G"+flag_label+"VO ");		
        				sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					}else if(flag_express!=1 && flag_condition==0 && flagparamcall==0){
						ast.append("VO ");
						sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					}
				}else if ( Pattern.compile(pattern3_1).matcher(ctx.getText()).find() || Pattern.compile(pattern3_2).matcher(ctx.getText()).find()){
					flag_postfix = 3;
					postfix = ".O";
					if(flag_label > 0 && flag_condition==0 && flag_express!=1 && flagparamcall == 0){
						ast.append("G"+flag_label+"V.O ");			
        				sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					}else if(flag_express!=1 && flag_condition==0 && flagparamcall==0){
						ast.append("V.O ");
						sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					}else if(flagparamcall==1){
						flagparampost=1;
					}
				}else if ( Pattern.compile(pattern3_11).matcher(ctx.getText()).find() || Pattern.compile(pattern3_22).matcher(ctx.getText()).find()){
					flag_postfix = 3;
					postfix = "->O";
					if(flag_label > 0 && flag_condition==0 && flag_express!=1 && flagparamcall == 0){
						ast.append("G"+flag_label+"V->O ");			
        				sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					}else if(flag_express!=1 && flag_condition==0 && flagparamcall==0){
						ast.append("V->O ");
						sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					}else if(flagparamcall==1){
						flagparampost=1;
					}
				}else if ( Pattern.compile(pattern3_111).matcher(ctx.getText()).find() || Pattern.compile(pattern3_222).matcher(ctx.getText()).find()){
					flag_postfix = 3;
					postfix = ".O";
					if(flag_label > 0 && flag_condition==0 && flag_express!=1 && flagparamcall == 0){
						ast.append("G"+flag_label+"V.O ");			
        				sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					}else if(flag_express!=1 && flag_condition==0 && flagparamcall==0){
						ast.append("V.O ");
						sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					}else if(flagparamcall==1){
						flagparampost=1;
					}
				}else if ( Pattern.compile(pattern3_1111).matcher(ctx.getText()).find() || Pattern.compile(pattern3_2222).matcher(ctx.getText()).find()){
					flag_postfix = 3;
					postfix = "->O";
					if(flag_label > 0 && flag_condition==0 && flag_express!=1 && flagparamcall == 0){
						ast.append("G"+flag_label+"V->O ");			
        				sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					}else if(flag_express!=1 && flag_condition==0 && flagparamcall==0){
						ast.append("V->O ");
						sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					}else if(flagparamcall==1){
						flagparampost=1;
					}
				}else if (Pattern.compile(pattern0).matcher(ctx.getText()).find()){
					flag_postfix = 0;
					temp_postfix = null;
					postfix = null;
				}else if (Pattern.compile(pattern11).matcher(ctx.getText()).find()){
					// A member access does not replace a pending member call (flag 3), except
					// inside a single-level argument list.
					if(flag_postfix != 3 || flagparamcall==1){ 
					if(flagparampost==0){
						flag_postfix = 1;
						postfix = ".";
					}
					}
				}else if (Pattern.compile(pattern1).matcher(ctx.getText()).find()){
					if(flag_postfix != 3 || flagparamcall==1){  
					if(flagparampost==0){
						flag_postfix = 1;
						postfix = "->";
					}
					}
				}else if(ctx.getText().contains("--")){
					if(flag_label > 0 && flag_condition==0){
						ast.append("G"+flag_label+"V-- ");			
        				sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					}else if (flag_condition==0){
						ast.append("V-- ");
						sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
					}else if(flag_condition==1){
						postfix="--";
						flag_postfix=6;
					}
				}else if(ctx.getText().contains("++")){
					if(flag_label > 0 && flag_condition==0){
						ast.append("G"+flag_label+"V++ ");			
        				sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
						postfix =null;
					} else if (flag_condition==0){
						ast.append("V++ ");
						sequence.add(ctx.getText());
						level.append(lv+" ");
						line.append(ctx.getStart().getLine()+" ");
					}else if(flag_condition==1){
						postfix="++";
						flag_postfix=5;
					}
				}
				// A classified postfix expression ends any pending shift skipping.
				flagshift = 0;
			}
		}
		super.enterPostfixexpression(ctx);
    }
	
	@Override
	public void exitPostfixexpression(CPP14Parser.PostfixexpressionContext ctx) {
		// Turning 1 into -1 on exit keeps the member access visible to enterAssignmentoperator,
		// and -1 is not one of the cases enterUnqualifiedid handles.
		if(flag_postfix == 1){flag_postfix = -1;}
		// flagshift2 is cleared only when no shift level is pending.
		if(flagshift == 0){ flagshift = 0; flagshift2 = 0;}
		super.exitPostfixexpression(ctx);
	}
	
    //  FLAG PRI - PRIMARYEXPRESSION
    //  ----------------------------------------
	@Override 
	public void enterPrimaryexpression(CPP14Parser.PrimaryexpressionContext ctx) {
		// "this" gets its own token with the pending postfix: "Jthis" in a condition, "Pthis" in a
		// single-level argument list, or operator plus "this" in an assignment.
		if(ctx.getText().equals("this")){
			if (flag_condition==1){
				ast.append("Jthis"+postfix+" ");
				sequence.add(ctx.getText());
				level.append(lv+" ");
				line.append(ctx.getStart().getLine()+" ");
			}else if (flagparamcall==1) {
				ast.append("Pthis"+postfix+" ");
				sequence.add(ctx.getText());
				level.append(lv+" ");
				line.append(ctx.getStart().getLine()+" ");
			}else if (flag_express==1) {
				ast.append(operator+"this"+postfix+" ");
				sequence.add(ctx.getText());
				level.append(lv+" ");
				line.append(ctx.getStart().getLine()+" ");
			}
			// For "this->x" on an assignment's left side, the "->" moves to temp_postfix, and flag
			// -2 tells enterAssignmentoperator to write "=this->".
			if(flag_postfix == 1){
				temp_postfix=postfix;
				postfix=null;
				flag_postfix = -2;
			}
		}
		super.enterPrimaryexpression(ctx);
    }
	
	//  FLAG SHIFT - SHIFTEXPRESSION
    //  ----------------------------------------
	@Override 
	public void enterShiftexpression(CPP14Parser.ShiftexpressionContext ctx) {
		// Every shift-expression node is counted, whether or not it has a shift operator; only
		// text with << or >>, as in "cout<<x", sets flagshift2.
		flagshift+=1;
		if(ctx.getText().contains("<<")){
			flagshift2=1;		
		}else if(ctx.getText().contains(">>")){
			flagshift2=1;
		}
		super.enterShiftexpression(ctx);
	}

}
