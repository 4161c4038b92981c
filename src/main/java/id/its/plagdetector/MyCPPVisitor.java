/*
 * Walks a CPP14 parse tree and, for each visited node of thirteen kinds, records a one-letter code
 * on its own line in the static buffer ast; some codes are followed by ":" and the node's text.
 * Each method appends before calling super, which visits the children, so a parent's code always
 * comes before its children's. Because ast is static, every instance writes to the same buffer,
 * and without del_buf between files the codes of earlier files stay in front.
 */
package id.its.plagdetector;

import id.its.antlr4.parser.cpp.CPP14BaseVisitor;
import id.its.antlr4.parser.cpp.CPP14Parser;

import java.util.LinkedHashMap;
import java.util.Map;

public class MyCPPVisitor extends CPP14BaseVisitor<Void> {
	
	/**
	 * The buffer starts with one line separator. del_buf removes that too, so only output written
	 * before the first clear begins with a blank line.
	 */
	static StringBuffer ast = new StringBuffer(System.getProperty("line.separator"));
	/**
	 * Every put uses the key "\n", so the map keeps a single entry, replaced each time with the
	 * whole buffer text so far.
	 */
	Map<String, String> props = new LinkedHashMap<String, String>();

	public static void del_buf(){
		ast.delete(0, ast.length());
	}
	
	@Override
	public Void visitDeclaration(CPP14Parser.DeclarationContext ctx){
	ast.append("A"+System.getProperty("line.separator"));
    props.put("\n",ast.toString());
    return super.visitDeclaration(ctx);
  }
	
	@Override
    public Void visitSimpletypespecifier(CPP14Parser.SimpletypespecifierContext ctx) {
		// The type's text is kept, so "int" and "double" give different codes, "B:int" and
		// "B:double".
		ast.append("B:"+ctx.getText()+System.getProperty("line.separator"));
		props.put("\n",ast.toString());
		return super.visitSimpletypespecifier(ctx);
	}
	
	@Override
    public Void visitFunctiondefinition(CPP14Parser.FunctiondefinitionContext ctx) {
		ast.append("C"+System.getProperty("line.separator"));
		props.put("\n",ast.toString());
		return super.visitFunctiondefinition(ctx);
	}	
	
	@Override
    public Void visitParameterdeclaration(CPP14Parser.ParameterdeclarationContext ctx) {
		ast.append("D"+System.getProperty("line.separator"));
		props.put("\n",ast.toString());
		return super.visitParameterdeclaration(ctx);
	}	
	
	@Override
	public Void visitCompoundstatement(CPP14Parser.CompoundstatementContext ctx) {
		ast.append("F"+System.getProperty("line.separator"));
		props.put("\n",ast.toString());
		return super.visitCompoundstatement(ctx);
	}	

	@Override
	public Void visitFunctionbody(CPP14Parser.FunctionbodyContext ctx) {
		ast.append("E"+System.getProperty("line.separator"));
		props.put("\n",ast.toString());
		return super.visitFunctionbody(ctx);
	}	

	@Override
	public Void visitLabeledstatement(CPP14Parser.LabeledstatementContext ctx) {
		ast.append("G:"+ctx.getText()+System.getProperty("line.separator"));
		props.put("\n",ast.toString());
		return super.visitLabeledstatement(ctx);
	}	
	

	@Override
	public Void visitSelectionstatement(CPP14Parser.SelectionstatementContext ctx) {
		// The text covers the whole statement with its nested body, so an if inside another if
		// appears in the outer entry and again in its own.
		ast.append("H:"+ctx.getText()+System.getProperty("line.separator"));
		props.put("\n",ast.toString());
		return super.visitSelectionstatement(ctx);
	}	
	
	@Override
	public Void visitIterationstatement(CPP14Parser.IterationstatementContext ctx) {
	    ast.append("I:"+ctx.getText()+System.getProperty("line.separator"));
	    props.put("\n",ast.toString());
	    return super.visitIterationstatement(ctx);
	}	
	
	@Override
	public Void visitCondition(CPP14Parser.ConditionContext ctx) {
	    ast.append("J:"+ctx.getText()+System.getProperty("line.separator"));
	    props.put("\n",ast.toString());
	    return super.visitCondition(ctx);
	}	
	
	@Override
	public Void visitClassname(CPP14Parser.ClassnameContext ctx) {
	    ast.append("K"+System.getProperty("line.separator"));
	    props.put("\n",ast.toString());
	    return super.visitClassname(ctx);
	}	
	
	@Override
	public Void visitAccessspecifier(CPP14Parser.AccessspecifierContext ctx) {
	    ast.append("L:"+ctx.getText()+System.getProperty("line.separator"));
	    props.put("\n",ast.toString());
	    return super.visitAccessspecifier(ctx);
	}	
	
	@Override
	public Void visitBasespecifier(CPP14Parser.BasespecifierContext ctx) {
	    ast.append("M:"+ctx.getText()+System.getProperty("line.separator"));
	    props.put("\n",ast.toString());
	    return super.visitBasespecifier(ctx);
	}	
		
}
