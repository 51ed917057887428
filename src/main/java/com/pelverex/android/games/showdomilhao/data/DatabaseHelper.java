package com.pelverex.android.games.showdomilhao.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Opens a prebuilt SQLite file copied from assets instead of building a schema. That is why
 * onCreate and onUpgrade are empty and the version stays at 1.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
 private static String DB_PATH = "/data/data/com.pelverex.android.games.showdomilhao/databases/";
 private static String DB_NAME = "show.db";
 private SQLiteDatabase myDataBase; 
 private final Context myContext;
  
 public DatabaseHelper(Context context) { 	
 	super(context, DB_NAME, null, 1);
 	this.myContext = context;
 	DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
 }	
 
 // Cria uma base de dados vazia no sistema e reescreve com a base de dados que fica na pasta assets. 
 public void createDataBase() throws IOException{
 	boolean dbExist = checkDataBase();
 	if(!dbExist){
 		// Opening once creates the databases directory and an empty file, so the FileOutputStream
 		// in copyDataBase has a path to write to.
 		this.getReadableDatabase();
 		try {
 			copyDataBase();
 		} catch (IOException e) {
 			// A failed copy surfaces as an Error, not as the declared IOException.
 			throw new Error("Error copying database");
 		}
 	}
 }
 
 /*
  * Verifica se a base de dados existe no sistema.
  * Retorna true se já existe, false se não existe.
  */
 private boolean checkDataBase(){
     SQLiteDatabase checkDB = null;
     try{
     	String myPath = DB_PATH + DB_NAME;
    	 checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
     }catch(SQLiteException e){}
     if(checkDB != null){
    	 checkDB.close();
     }
     return checkDB != null;
 } 
  
 private void copyDataBase() throws IOException{
 	//Abre a base de dados local na pasta assets
 	InputStream myInput = myContext.getAssets().open(DB_NAME);
 	//Caminho para a base de dados vazia recém criada na pasta do sistema.
 	String outFileName = DB_PATH + DB_NAME;
 	//Abre a base de dados vazia como a saída
 	OutputStream myOutput = new FileOutputStream(outFileName);
 	//Transferir bytes da base de dados de entrada para a base de dados de saída vazio
 	byte[] buffer = new byte[1024];
 	int length;
 	while ((length = myInput.read(buffer))>0){
 		myOutput.write(buffer, 0, length);
 	}
 	//Fechar os streams
 	myOutput.flush();
 	myOutput.close();
 	myInput.close();
 }
  
 public void openDataBase() throws SQLException{
 	 String myPath = DB_PATH + DB_NAME;
 	 // Every query method below uses myDataBase, so this must run before any of them.
 	 myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
 	 myDataBase.execSQL("PRAGMA encoding = 'UTF-8'");
 }
   
 public void getTables() {
 	Cursor ti = myDataBase.rawQuery("SELECT * FROM sqlite_master WHERE type=\"table\"", null); 
 	if(ti.moveToFirst()){
 		do{                 
 			// Column 4 of sqlite_master is the sql text, so this logs each table's CREATE
 			// statement.
 			String TableName=ti.getString(4);      
 			Log.i("Log","table: " + TableName);
 		} while(ti.moveToNext());
 	}
 	ti.close();
 }
  
 public void getFieldsFromTable(SQLiteDatabase myDatabase, String TableName){
 	Cursor ti=myDatabase.rawQuery("PRAGMA table_info("+TableName+")",null);
  
 	if(ti.moveToFirst()){
 		do{
 			String ColName=ti.getString(1);
 			Log.i("Log","col: "+ColName);
 		} while(ti.moveToNext());
 	}
 	ti.close();
 }
  
 @Override
 public synchronized void close() {
 	// Closes the handle from openDataBase as well as the helper's own.
 	if(myDataBase != null){
 		myDataBase.close();
 	}
 	super.close();
 }
 
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
 
	/**
	 * Picks a random question of this tipo and materia not yet shown (ja_foi N). When none are
	 * left, it resets the whole pair to N and tries again. A pair without any question gives way
	 * to a question of the same tipo from any materia. The chosen question is then marked S, so
	 * none repeats until the next reset.
	 */
	public Pergunta getPergunta(String tipo, String materia){
    	String SQL = "SELECT * FROM Pergunta WHERE tipo = ? and ja_foi=\"N\" and materia = ? ORDER BY RANDOM() limit 1 ";
    	
    	Pergunta pergunta = queryPergunta(SQL, new String[]{tipo, materia});
    	if(pergunta == null){//Nao encontrou pergunta, seta todas perguntas dessa materia como não respondidas
    		updatePerguntaMaterias(tipo, materia);
    		pergunta = queryPergunta(SQL, new String[]{tipo, materia});
    	}
    	if(pergunta == null){//A materia não tem perguntas deste tipo, sorteia do tipo em qualquer materia
    		pergunta = queryPergunta("SELECT * FROM Pergunta WHERE tipo = ? ORDER BY RANDOM() limit 1", new String[]{tipo});
    	}
    	updatePerguntaJafoi(pergunta.getPerguntaId());
    	return pergunta;
    }
    
    public Pergunta getPergunta(int perguntaId){
    	String SQL = "SELECT * FROM Pergunta WHERE perguntaId = ?";
    	
    	return queryPergunta(SQL, new String[]{perguntaId+""});
    }
    
    /**
     * The first row of the query as a Pergunta, or null when there is none.
     */
    private Pergunta queryPergunta(String sql, String[] args){
    	Pergunta pergunta = null;
    	Cursor cursor = myDataBase.rawQuery(sql, args);
    	if (cursor.moveToFirst()) {
    		pergunta = getPergunta(cursor);
    	}
    	cursor.close();
    	return pergunta;
    }
    
	 public void updatePerguntaJafoi(long perguntaId){
	    	ContentValues values = new ContentValues();
	    	values.put("ja_foi", "S");
	    	myDataBase.update("Pergunta", values, "perguntaId = ?", new String[]{perguntaId+""});
	     }
	 
	 public void updatePerguntaMaterias(String tipo, String materia){
	    	ContentValues values = new ContentValues();
	    	values.put("ja_foi", "N");
	    	myDataBase.update("Pergunta", values, "tipo = ? and materia = ?", new String[]{tipo, materia});
	     }
   
    /**
     * Positional indices follow the Pergunta table's column order; reordering the columns shifts
     * every field.
     */
    private Pergunta getPergunta(Cursor cursor){
    	return new Pergunta(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
    			cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7), cursor.getString(8), cursor.getString(9));
    }
    
    /**
     * ja_foi starts at N so the new question is eligible at once. Returns the row id, or -1 if the
     * insert fails.
     */
    public long insertPergunta(int perguntaId, String pergunta, String resposta1, String resposta2, String resposta3,
    		String resposta4, int certa, String tipo, String materia){
    	ContentValues values = new ContentValues();
    	values.put("perguntaId", perguntaId);
    	values.put("pergunta", pergunta);
    	values.put("resposta1", resposta1);
    	values.put("resposta2", resposta2);
    	values.put("resposta3", resposta3);
    	values.put("resposta4", resposta4);
    	values.put("certa", certa);
    	values.put("tipo", tipo);
    	values.put("ja_foi", "N");
    	values.put("materia", materia);
    	return myDataBase.insert("Pergunta", null, values);
    }
    
    public void deletePergunta(int perguntaId){
    	myDataBase.delete("Pergunta", "perguntaId = ?", new String[]{perguntaId+""});
    }
    
    public void insertPlacar(String nome, Date dataHoraInicio, Date dataHoraFim,
    		String materias, boolean ajudaCartas, boolean ajudaPlacas, boolean ajudaConvidados, 
    		boolean ajudaPulo1, boolean ajudaPulo2, boolean ajudaPulo3, int valorGanho){
    	// Dates are stored as epoch milliseconds and booleans as 1/0.
    	ContentValues values = new ContentValues();
    	values.put("nome",nome);
    	values.put("dataHoraInicio",dataHoraInicio.getTime());
    	values.put("dataHoraFim",dataHoraFim.getTime());
    	values.put("materias",materias);
    	values.put("ajudaCartas",ajudaCartas);
    	values.put("ajudaPlacas",ajudaPlacas);
    	values.put("ajudaConvidados",ajudaConvidados);
    	values.put("ajudaPulo1",ajudaPulo1);
    	values.put("ajudaPulo2",ajudaPulo2);
    	values.put("ajudaPulo3",ajudaPulo3);
    	values.put("valorGanho",valorGanho);
    	myDataBase.insert("Placar", null, values);
    	
    	String SQL = "SELECT COUNT(*) FROM Placar";
    	
    	//Verifica se após inserir a quantidade é maior que 10; se for, deleta o placar de menor valor
    	int quantidade = 0;
    	Cursor cursor = myDataBase.rawQuery(SQL, null);
    	cursor.moveToFirst();
    	quantidade = cursor.getInt(0);
    	cursor.close();
    	// The table is capped at 10 rows. If 11 exist, the single lowest valorGanho row goes, even
    	// if it is the one just inserted. Example: with the lowest stored score at 1000, a new 500
    	// is removed straight away.
    	if(quantidade > 10){
    		SQL = "DELETE FROM Placar WHERE placarId IN (SELECT placarId FROM Placar ORDER BY valorGanho LIMIT 1)";
        	myDataBase.execSQL(SQL);
    	}
    }
    
    public List<Placar> listPlacar(){
    	List<Placar> placares = new ArrayList<Placar>();
    	// Highest prize first. Ties rank the player who used fewer helps higher, because 0 sorts
    	// before 1.
    	Cursor cursor = myDataBase.query("Placar", null, null, null, null, null, "valorGanho DESC, ajudaCartas, ajudaPlacas, ajudaConvidados, ajudaPulo1, ajudaPulo2, ajudaPulo3");
    	while(cursor.moveToNext()){
        	placares.add(getPlacar(cursor));
        }
    	cursor.close();
    	return placares;
    }
    
    private Placar getPlacar(Cursor cursor){
    	Placar placar = new Placar();
    	placar.setPlacarId(cursor.getLong(0));
    	placar.setNome(cursor.getString(1));
    	placar.setDataHoraInicio(new Date(cursor.getLong(2)));
    	placar.setDataHoraFim(new Date(cursor.getLong(3)));
    	placar.setMaterias(cursor.getString(4));
    	// Only 1 reads as true; any other stored value becomes false.
    	placar.setAjudaCartas(cursor.getInt(5) == 1);
    	placar.setAjudaPlacas(cursor.getInt(6) == 1);
    	placar.setAjudaConvidados(cursor.getInt(7) == 1);
    	placar.setAjudaPulo1(cursor.getInt(8) == 1);
    	placar.setAjudaPulo2(cursor.getInt(9) == 1);
    	placar.setAjudaPulo3(cursor.getInt(10) == 1);
    	placar.setValorGanho(cursor.getInt(11));
    	
    	return placar;
    }
    
}
