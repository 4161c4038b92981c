/*
 * C++14 grammar for the programs of a first C++ course. Rule names are the nonterminals of the
 * grammar summary of ISO/IEC 14882:2014 (Annex A) without their hyphens, and keep its nesting;
 * templates, enums, namespaces, exceptions, operator overloading and lambdas are left out.
 * Preprocessor lines, comments and whitespace are skipped by the lexer.
 */
grammar CPP14;

/* A.3 Basic concepts */

translationunit
	: declarationseq? EOF
	;

/* A.4 Expressions */

primaryexpression
	: literal
	| This
	| '(' expression ')'
	| idexpression
	;

idexpression
	: unqualifiedid
	| qualifiedid
	;

unqualifiedid
	: Identifier
	| '~' classname
	;

qualifiedid
	: nestednamespecifier unqualifiedid
	;

nestednamespecifier
	: namespacename '::'
	| nestednamespecifier Identifier '::'
	;

postfixexpression
	: primaryexpression
	| postfixexpression '[' expression ']'
	| postfixexpression '(' expressionlist? ')'
	| postfixexpression '.' idexpression
	| postfixexpression '->' idexpression
	| postfixexpression '++'
	| postfixexpression '--'
	;

expressionlist
	: initializerlist
	;

unaryexpression
	: postfixexpression
	| '++' castexpression
	| '--' castexpression
	| unaryoperator castexpression
	| Sizeof unaryexpression
	| Sizeof '(' typeid ')'
	| newexpression
	| deleteexpression
	;

unaryoperator
	: '*'
	| '&'
	| '+'
	| '-'
	| '!'
	| '~'
	;

newexpression
	: New newtypeid newinitializer?
	| New '(' typeid ')' newinitializer?
	;

newtypeid
	: typespecifierseq newdeclarator?
	;

newdeclarator
	: ptroperator newdeclarator?
	| noptrnewdeclarator
	;

noptrnewdeclarator
	: '[' expression ']'
	| noptrnewdeclarator '[' constantexpression ']'
	;

newinitializer
	: '(' expressionlist? ')'
	| bracedinitlist
	;

deleteexpression
	: Delete castexpression
	| Delete '[' ']' castexpression
	;

castexpression
	: unaryexpression
	| '(' typeid ')' castexpression
	;

pmexpression
	: castexpression
	;

multiplicativeexpression
	: pmexpression
	| multiplicativeexpression ('*' | '/' | '%') pmexpression
	;

additiveexpression
	: multiplicativeexpression
	| additiveexpression ('+' | '-') multiplicativeexpression
	;

shiftexpression
	: additiveexpression
	| shiftexpression ('<<' | '>>') additiveexpression
	;

relationalexpression
	: shiftexpression
	| relationalexpression ('<' | '>' | '<=' | '>=') shiftexpression
	;

equalityexpression
	: relationalexpression
	| equalityexpression ('==' | '!=') relationalexpression
	;

andexpression
	: equalityexpression
	| andexpression '&' equalityexpression
	;

exclusiveorexpression
	: andexpression
	| exclusiveorexpression '^' andexpression
	;

inclusiveorexpression
	: exclusiveorexpression
	| inclusiveorexpression '|' exclusiveorexpression
	;

logicalandexpression
	: inclusiveorexpression
	| logicalandexpression '&&' inclusiveorexpression
	;

logicalorexpression
	: logicalandexpression
	| logicalorexpression '||' logicalandexpression
	;

conditionalexpression
	: logicalorexpression
	| logicalorexpression '?' expression ':' assignmentexpression
	;

assignmentexpression
	: conditionalexpression
	| logicalorexpression assignmentoperator initializerclause
	;

assignmentoperator
	: '='
	| '*='
	| '/='
	| '%='
	| '+='
	| '-='
	| '>>='
	| '<<='
	| '&='
	| '^='
	| '|='
	;

expression
	: assignmentexpression
	| expression ',' assignmentexpression
	;

constantexpression
	: conditionalexpression
	;

/* A.5 Statements */

statement
	: labeledstatement
	| declarationstatement
	| expressionstatement
	| compoundstatement
	| selectionstatement
	| iterationstatement
	| jumpstatement
	;

labeledstatement
	: Identifier ':' statement
	| Case constantexpression ':' statement
	| Default ':' statement
	;

expressionstatement
	: expression? ';'
	;

compoundstatement
	: '{' statementseq? '}'
	;

statementseq
	: statement+
	;

selectionstatement
	: If '(' condition ')' statement (Else statement)?
	| Switch '(' condition ')' statement
	;

condition
	: expression
	| declspecifierseq declarator '=' initializerclause
	;

iterationstatement
	: While '(' condition ')' statement
	| Do statement While '(' expression ')' ';'
	| For '(' forinitstatement condition? ';' expression? ')' statement
	;

forinitstatement
	: simpledeclaration
	| expressionstatement
	;

jumpstatement
	: Break ';'
	| Continue ';'
	| Return expression? ';'
	;

declarationstatement
	: blockdeclaration
	;

/* A.6 Declarations */

declarationseq
	: declaration+
	;

declaration
	: blockdeclaration
	| functiondefinition
	| emptydeclaration
	;

blockdeclaration
	: simpledeclaration
	| usingdeclaration
	| usingdirective
	;

simpledeclaration
	: declspecifierseq initdeclaratorlist ';'
	| declspecifierseq ';'
	;

emptydeclaration
	: ';'
	;

declspecifier
	: storageclassspecifier
	| typespecifier
	| functionspecifier
	| Friend
	| Typedef
	| Constexpr
	;

declspecifierseq
	: declspecifier+
	;

storageclassspecifier
	: Static
	| Extern
	| Mutable
	;

functionspecifier
	: Inline
	| Virtual
	| Explicit
	;

typespecifier
	: trailingtypespecifier
	| classspecifier
	;

trailingtypespecifier
	: simpletypespecifier
	| elaboratedtypespecifier
	| cvqualifier
	;

typespecifierseq
	: typespecifier+
	;

simpletypespecifier
	: nestednamespecifier? typename
	| Char
	| Char16
	| Char32
	| Wchar
	| Bool
	| Short
	| Int
	| Long
	| Signed
	| Unsigned
	| Float
	| Double
	| Void
	| Auto
	;

typename
	: classname
	;

elaboratedtypespecifier
	: classkey nestednamespecifier? Identifier
	;

namespacename
	: Identifier
	;

usingdeclaration
	: Using nestednamespecifier unqualifiedid ';'
	;

usingdirective
	: Using Namespace nestednamespecifier? namespacename ';'
	;

/* A.7 Declarators */

initdeclaratorlist
	: initdeclarator (',' initdeclarator)*
	;

initdeclarator
	: declarator initializer?
	;

declarator
	: ptrdeclarator
	;

ptrdeclarator
	: noptrdeclarator
	| ptroperator ptrdeclarator
	;

noptrdeclarator
	: declaratorid
	| noptrdeclarator parametersandqualifiers
	| noptrdeclarator '[' constantexpression? ']'
	;

parametersandqualifiers
	: '(' parameterdeclarationclause ')' cvqualifierseq?
	;

cvqualifierseq
	: cvqualifier+
	;

ptroperator
	: '*' cvqualifierseq?
	| '&'
	| '&&'
	;

cvqualifier
	: Const
	| Volatile
	;

declaratorid
	: idexpression
	;

typeid
	: typespecifierseq abstractdeclarator?
	;

abstractdeclarator
	: ptrabstractdeclarator
	;

ptrabstractdeclarator
	: noptrabstractdeclarator
	| ptroperator ptrabstractdeclarator?
	;

noptrabstractdeclarator
	: '[' constantexpression? ']'
	| noptrabstractdeclarator '[' constantexpression? ']'
	;

parameterdeclarationclause
	: parameterdeclarationlist?
	;

parameterdeclarationlist
	: parameterdeclaration (',' parameterdeclaration)*
	;

parameterdeclaration
	: declspecifierseq declarator ('=' initializerclause)?
	| declspecifierseq abstractdeclarator? ('=' initializerclause)?
	;

functiondefinition
	: declspecifierseq? declarator functionbody
	;

functionbody
	: ctorinitializer? compoundstatement
	;

initializer
	: braceorequalinitializer
	| '(' expressionlist ')'
	;

braceorequalinitializer
	: '=' initializerclause
	| bracedinitlist
	;

initializerclause
	: assignmentexpression
	| bracedinitlist
	;

initializerlist
	: initializerclause (',' initializerclause)*
	;

bracedinitlist
	: '{' initializerlist ','? '}'
	| '{' '}'
	;

/* A.8 Classes */

classname
	: Identifier
	;

classspecifier
	: classhead '{' memberspecification? '}'
	;

classhead
	: classkey classheadname? baseclause?
	;

classheadname
	: nestednamespecifier? classname
	;

classkey
	: Class
	| Struct
	| Union
	;

memberspecification
	: (memberdeclaration | accessspecifier ':')+
	;

memberdeclaration
	: declspecifierseq? memberdeclaratorlist ';'
	| declspecifierseq ';'
	| functiondefinition
	| usingdeclaration
	| emptydeclaration
	;

memberdeclaratorlist
	: memberdeclarator (',' memberdeclarator)*
	;

memberdeclarator
	: declarator braceorequalinitializer?
	;

/* A.9 Derived classes */

baseclause
	: ':' basespecifierlist
	;

basespecifierlist
	: basespecifier (',' basespecifier)*
	;

basespecifier
	: basetypespecifier
	| Virtual accessspecifier? basetypespecifier
	| accessspecifier Virtual? basetypespecifier
	;

classordecltype
	: nestednamespecifier? classname
	;

basetypespecifier
	: classordecltype
	;

accessspecifier
	: Private
	| Protected
	| Public
	;

/* A.10 Special member functions */

ctorinitializer
	: ':' meminitializerlist
	;

meminitializerlist
	: meminitializer (',' meminitializer)*
	;

meminitializer
	: meminitializerid '(' expressionlist? ')'
	| meminitializerid bracedinitlist
	;

meminitializerid
	: Identifier
	| classordecltype
	;

/* A.2 Lexical conventions */

literal
	: IntegerLiteral
	| CharacterLiteral
	| FloatingLiteral
	| StringLiteral+
	| booleanliteral
	| pointerliteral
	;

booleanliteral
	: False
	| True
	;

pointerliteral
	: Nullptr
	;

Auto : 'auto';
Bool : 'bool';
Break : 'break';
Case : 'case';
Char : 'char';
Char16 : 'char16_t';
Char32 : 'char32_t';
Class : 'class';
Const : 'const';
Constexpr : 'constexpr';
Continue : 'continue';
Default : 'default';
Delete : 'delete';
Do : 'do';
Double : 'double';
Else : 'else';
Explicit : 'explicit';
Extern : 'extern';
False : 'false';
Float : 'float';
For : 'for';
Friend : 'friend';
If : 'if';
Inline : 'inline';
Int : 'int';
Long : 'long';
Mutable : 'mutable';
Namespace : 'namespace';
New : 'new';
Nullptr : 'nullptr';
Private : 'private';
Protected : 'protected';
Public : 'public';
Return : 'return';
Short : 'short';
Signed : 'signed';
Sizeof : 'sizeof';
Static : 'static';
Struct : 'struct';
Switch : 'switch';
This : 'this';
True : 'true';
Typedef : 'typedef';
Union : 'union';
Unsigned : 'unsigned';
Using : 'using';
Virtual : 'virtual';
Void : 'void';
Volatile : 'volatile';
Wchar : 'wchar_t';
While : 'while';

IntegerLiteral
	: Decimalliteral Integersuffix?
	| Octalliteral Integersuffix?
	| Hexadecimalliteral Integersuffix?
	| Binaryliteral Integersuffix?
	;

FloatingLiteral
	: Fractionalconstant Exponentpart? Floatingsuffix?
	| Digitsequence Exponentpart Floatingsuffix?
	;

CharacterLiteral
	: [uUL]? '\'' Cchar+ '\''
	;

StringLiteral
	: Encodingprefix? '"' Schar* '"'
	;

Identifier
	: [a-zA-Z_] [a-zA-Z_0-9]*
	;

fragment Decimalliteral : [1-9] [0-9]* ;
fragment Octalliteral : '0' [0-7]* ;
fragment Hexadecimalliteral : '0' [xX] [0-9a-fA-F]+ ;
fragment Binaryliteral : '0' [bB] [01]+ ;
fragment Integersuffix : [uU] ([lL] | 'll' | 'LL')? | ([lL] | 'll' | 'LL') [uU]? ;
fragment Fractionalconstant : Digitsequence? '.' Digitsequence | Digitsequence '.' ;
fragment Exponentpart : [eE] [+-]? Digitsequence ;
fragment Digitsequence : [0-9]+ ;
fragment Floatingsuffix : [flFL] ;
fragment Encodingprefix : 'u8' | 'u' | 'U' | 'L' ;
fragment Cchar : ~['\\\r\n] | Escapesequence ;
fragment Schar : ~["\\\r\n] | Escapesequence ;
fragment Escapesequence : '\\' ['"?\\abfnrtv] | '\\' [0-7] [0-7]? [0-7]? | '\\x' [0-9a-fA-F]+ ;

Directive
	: '#' (~[\r\n\\] | '\\' '\r'? '\n' | '\\' ~[\r\n])* -> skip
	;

Whitespace
	: [ \t\r\n\f\u000B\uFEFF]+ -> skip
	;

BlockComment
	: '/*' .*? '*/' -> skip
	;

LineComment
	: '//' ~[\r\n]* -> skip
	;
