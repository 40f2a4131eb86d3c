/*
 * Copies a prebuilt SQLite database, stored in assets as numbered parts, into the app's database
 * path, then answers lookups against its category, question and value tables. Each query method
 * opens a readable database through the nested SQLiteOpenHelper and runs a query filtered on one
 * column. It appends each row's columns to buffers of a fresh entity, separated by "#" or ",",
 * then closes the cursor and the database, so callers receive delimited text they must split. The
 * constructor copies the file before any query can open it, because opening a missing file through
 * the helper would create an empty database at that path.
 */
package cn.solrelin.entertainment.psychtest.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.solrelin.entertainment.psychtest.entity.CategoryEntity;
import cn.solrelin.entertainment.psychtest.entity.MentalEntity;
import cn.solrelin.entertainment.psychtest.entity.ValueEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 封装了数据库的相关操作
 *
 */
public class MyDatabaseOpenHelper {

	/**
	 * Supplies both the database path and the assets in copyDataBase, so the constructor sets it
	 * before calling that method.
	 */
	public Context context;
	
	/**
	 * 数据库名称
	 */
	public static final String DATABASE_NAME = "ceshi1.s3db";
	
	/**
	 * assets中数据库分片文件的后缀名初始值
	 */
	public static final int ASSETS_SUFFIX_BEGIN = 101;

	
	/**
	 * assets中数据库分片文件的后缀名结束值
	 */
	public static final int ASSETS_SUFFIX_END = 102; 
	
	/**
	 * 数据库里面的 一级分类 表
	 */
	public static final String TABLE_TYPELIST = "typelist";
	
	/**
	 * 数据库里面的 二级分类
	 */
	public static final String TABLE_CATEGORY = "category";
	
	/**
	 * 数据库里面的 问题
	 */
	public static final String TABLE_MENTAL = "mental";
	
	/**
	 * 数据库里面的 解读
	 */
	public static final String TABLE_VALUE = "value";
	
	/**
	 * 数据库辅助类，用来管理数据库的创建和版本号的更新
	 */
	public DBOpenHelper openHelper;
	/**
	 * 读取数据库
	 */
	private SQLiteDatabase dbo;
	/**
	 * Row count of the most recent getStringValue query; no other method writes it.
	 */
	public int iCoursor_Length;
	/**
	 * These fields hold the values of the last row read by the query methods; each call overwrites
	 * them and this class never reads them after the call returns.
	 */
	private String sCategoryName;
	private int iCategoryId;
	private String sQuestion;
	private int iTestId;
	private String sValueText;
	private String sQid;
	private String sResult;
	private int iResultId;
	
	
	/**
	 * The helper is built after the copy with version 1, and it opens nothing until a query calls
	 * getReadableDatabase, so the copied file is already in place at that first open.
	 */
	public MyDatabaseOpenHelper(Context pContext) {
		this.context = pContext;
		copyDataBase();
		openHelper = new DBOpenHelper(pContext, DATABASE_NAME, null, 1);
		
	}
	
	/**
	 * 输入typeId，获取categoryName
	 * @param typeId
	 */
	public CategoryEntity getStringValue(int typeId){
		// Each row appends its name plus "#" to stringBuffer and its id plus "," to intButtfer;
		// rows (A,3) and (B,5) give "A#B#" and "3,5,", and no matching rows add nothing to either
		// buffer.
		CategoryEntity getCategory=new CategoryEntity();
		dbo = openHelper.getReadableDatabase();
		// typeId is bound as a string selection argument rather than being joined into the SQL
		// text.
		String id="typeId=?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_CATEGORY, new String[] { "categoryName","categoryId"}, id, new String[] { typeId +""}, null, null, null); 
		iCoursor_Length=cCoursor.getCount();
		Log.d("sss", "iCoursor_Length"+iCoursor_Length);
		while(cCoursor.moveToNext()){
			 sCategoryName = cCoursor.getString(cCoursor.getColumnIndex("categoryName"));
	        getCategory.stringBuffer.append(sCategoryName+"#");
	        iCategoryId = cCoursor.getInt(cCoursor.getColumnIndex("categoryId"));
	        getCategory.intButtfer.append(iCategoryId+",");
		 }
         // The cursor and the database are closed after every query, so each call reopens the
         // database through the helper.
         if(!cCoursor.isClosed()  && cCoursor  != null){
        	 cCoursor.close();
         }
         dbo.close();
         return getCategory;
	}
	
	/**
	 * 输入categoryId，获取question和测试编号
	 * @param categoryId
	 */
	public MentalEntity getStringQuestion(int categoryId){
		// Each row appends its question plus "," and its testId plus ",", so the i-th question
		// pairs with the i-th id.
		MentalEntity entity=new MentalEntity();
		dbo = openHelper.getReadableDatabase();
		String id="categoryId = ?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_MENTAL, new String[] { "question","testId"}, id, new String[] { categoryId +""}, null, null, null); 
		while(cCoursor.moveToNext()){ 
				 sQuestion = cCoursor.getString(cCoursor.getColumnIndex("question"));
                 entity.stringBuffer.append(sQuestion+",");
                 iTestId = cCoursor.getInt(cCoursor.getColumnIndex("testId"));
                 entity.intButtfer.append(iTestId+",");
             
		 }
         if(!cCoursor.isClosed()  && cCoursor  != null){
        	 cCoursor.close();
         }
         dbo.close();
         return entity;	
		}
	
	/**
	 * 输入testId，获取question
	 * @param testId
	 */
	public MentalEntity getStringQuestion1(int testId){
		MentalEntity entity=new MentalEntity();
		dbo = openHelper.getReadableDatabase();
		// Reads the same table as getStringQuestion but filters on testId and reads only the
		// question column.
		String id=" testId = ?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_MENTAL, new String[] { "question"}, id, new String[] { testId +""}, null, null, null); 
		while(cCoursor.moveToNext()){ 
				 sQuestion = cCoursor.getString(cCoursor.getColumnIndex("question"));
				 entity.stringBuffer.append(sQuestion+",");
		 }
         if(!cCoursor.isClosed()  && cCoursor  != null){
        	 cCoursor.close();
         }
         dbo.close();
         return entity;	
		}
	
	
	/**
	 * 输入测试编号，到value表中查询问题的id编号和选项的文字描述
	 * @param testId
	 */
	public ValueEntity getStringValueText(int testId){
		// Option texts end with "#" and qids end with ","; entries at the same position come from
		// the same row.
		ValueEntity entity=new ValueEntity();
		dbo = openHelper.getReadableDatabase();
		String id="testId = ?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_VALUE, new String[] { "valueText","qid"}, id, new String[] { testId +""}, null, null, null); 
		while(cCoursor.moveToNext()){
			sValueText = cCoursor.getString(cCoursor.getColumnIndex("valueText"));
			entity.bufferValueText.append(sValueText+"#");
            sQid = cCoursor.getString(cCoursor.getColumnIndex("qid"));
            entity.bufferQid.append(sQid+",");
		 }
       if(!cCoursor.isClosed()  && cCoursor  != null){
      	 cCoursor.close();
       }
       dbo.close();
       return entity;	
		}
	
	/**
	 * 用测试id的编号，找到对应的value的值
	 * @param testId
	 */
	public ValueEntity getStringResultId(int testId){
		// The value column is read as an int here, so values 7 and 9 give "7,9,".
		Log.v("qq", testId+"<---testid");
		ValueEntity entity=new ValueEntity();
		dbo = openHelper.getReadableDatabase();
		String id="testId=?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_VALUE, new String[] { "value"}, id, new String[] { testId +""}, null, null, null); 
		while(cCoursor.moveToNext()){ 
		iResultId  = cCoursor.getInt(cCoursor.getColumnIndex("value"));
		Log.v("qq", ">>>>>>>>>"+iResultId);
		entity.bufferValue.append(iResultId+",");
		 }
         if(!cCoursor.isClosed() && cCoursor  != null){
        	 cCoursor.close();
         }
         dbo.close();
         return entity;
	}
	
	/**
	 * 输入value值，找到对应的结果
	 * @param iresultid
	 */
	public ValueEntity getStringResult(int iresultid){
		// Every row whose value equals iresultid appends its result text, so two matching rows
		// give two entries.
		Log.v("qq", "result id == "+iresultid);
		ValueEntity entity=new ValueEntity();
		dbo = openHelper.getReadableDatabase();
		String id="value=?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_VALUE, new String[] { "result"}, id, new String[] { iresultid +""}, null, null, null); 
		while(cCoursor.moveToNext()){ 
		sResult  = cCoursor.getString(cCoursor.getColumnIndex("result"));
		entity.bufferResult.append(sResult+",");
		 }
         if(!cCoursor.isClosed() && cCoursor  != null){
        	 cCoursor.close();
         }
         dbo.close();
         return entity;
	}
	
	/**
	 * 根据问题的id编号qid，查询结果
	 */
	public ValueEntity getRidByQid( int qid){
		// The result column is read as text and stored in bufferRid, one entry per matching row.
		ValueEntity entity=new ValueEntity();
		dbo = openHelper.getReadableDatabase();
		String id="qid = ?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_VALUE, new String[] { "result"}, id, new String[] { qid +""}, null, null, null); 
		while(cCoursor.moveToNext()){ 
			String rid=cCoursor.getString(cCoursor.getColumnIndex("result"));
			entity.bufferRid.append(rid+",");
			
		 }
		 if(!cCoursor.isClosed() && cCoursor  != null){
	        	cCoursor.close();
	         }
	         dbo.close();
	         return entity;
		 
		}
	
	/**
	 * 根据问题的id编号qid，查询测试的id
	 */
	public ValueEntity getTestIdByQid( int qid){
		// testId is read as a string; several rows with the same qid and testId repeat that id in
		// the buffer.
		ValueEntity entity=new ValueEntity();
		dbo = openHelper.getReadableDatabase();
		String id="qid = ?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_VALUE, new String[] { "testId"}, id, new String[] { qid +""}, null, null, null); 
		while(cCoursor.moveToNext()){ 
			String testId=cCoursor.getString(cCoursor.getColumnIndex("testId"));
			entity.bufferTestId.append(testId+",");
			
		 }
		 if(!cCoursor.isClosed() && cCoursor  != null){
	        	cCoursor.close();
	         }
	         dbo.close();
	         return entity;
		 
		}
	
	/**
	 * 根据问题的id编号qid，查询testId
	 */
	public ValueEntity getTestIdBatestIdMakeQid( int qid){
		// Runs the same query and fills the same buffer as getTestIdByQid.
		ValueEntity entity=new ValueEntity();
		dbo = openHelper.getReadableDatabase();
		String id="qid = ?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_VALUE, new String[] { "testId"}, id, new String[] { qid +""}, null, null, null); 
		while(cCoursor.moveToNext()){ 
			String testId=cCoursor.getString(cCoursor.getColumnIndex("testId"));
			entity.bufferTestId.append(testId+",");
			
		 }
		 if(!cCoursor.isClosed() && cCoursor  != null){
	        	cCoursor.close();
	         }
	         dbo.close();
	         return entity;
		 
		}
	
	
	/**
	 * 根据testId查询valueId的编号
	 */
	public ValueEntity getValueId( int testId){
		// The value column is read as a string here, unlike getStringResultId, but it lands in the
		// same bufferValue.
		ValueEntity entity=new ValueEntity();
		dbo = openHelper.getReadableDatabase();
		String id="testId = ?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_VALUE, new String[] { "value"}, id, new String[] { testId +""}, null, null, null); 
		while(cCoursor.moveToNext()){ 
			String valueId=cCoursor.getString(cCoursor.getColumnIndex("value"));
			entity.bufferValue.append(valueId+",");
			
		 }
		 if(!cCoursor.isClosed() && cCoursor  != null){
	        	cCoursor.close();
	         }
	         dbo.close();
	         return entity;
		 
		}
	
	/**
	 * 根据valueId查询testId的编号
	 */
	public ValueEntity getTestIdByValue( int value){
		// Fills bufferTestId with the testId of every row whose value matches, repeats included.
		ValueEntity entity=new ValueEntity();
		dbo = openHelper.getReadableDatabase();
		String id="value = ?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_VALUE, new String[] { "testId"}, id, new String[] { value +""}, null, null, null); 
		while(cCoursor.moveToNext()){ 
			String testId=cCoursor.getString(cCoursor.getColumnIndex("testId"));
			entity.bufferTestId.append(testId+",");
		 }
		 if(!cCoursor.isClosed() && cCoursor  != null){
	        	cCoursor.close();
	         }
	         dbo.close();
	         return entity;
		 
		}
	
	/**
	 * 根据value的值，查询结果
	 */
	public ValueEntity getResultByValue( int value){
		
		// Appends each matching result plus ","; no match leaves bufferResult without entries.
		Log.v("qq", ">----->"+value);
		ValueEntity entity=new ValueEntity();
		dbo = openHelper.getReadableDatabase();
		String id="value = ?"; 
		 //查询获得游标 
		Cursor cCoursor = dbo.query(TABLE_VALUE, new String[] { "result"}, id, new String[] { value +""}, null, null, null); 
		while(cCoursor.moveToNext()){ 
			
				String result=cCoursor.getString(cCoursor.getColumnIndex("result"));
				entity.bufferResult.append(result+",");
			 
			 
		 }
		 if(!cCoursor.isClosed() && cCoursor  != null){
	        	cCoursor.close();
	         }
	         dbo.close();
	         return entity;
		 
		}
	
	
	/**
	 * 拷贝数据库文件到应用程序所在目录下面。
	 * 数据库在assets中被拆分成若干分片文件，按后缀顺序拼接。
	 */
	public void copyDataBase(){
			InputStream is = null;
			OutputStream os = null;
	        
	        // getDatabasePath resolves the same location the helper opens by name, so queries read
	        // the copied file.
	        File localFile = context.getDatabasePath(DATABASE_NAME);
	        // The copy runs only when no file exists at the database path, so an existing database
	        // is never overwritten and later starts skip this step once a copy has completed.
	        if (!localFile.exists()) {
	        	// The databases directory may not exist yet on a fresh install, so it is created
	        	// before the file.
	        	File dataPathFile = new File(localFile.getParent());
	        	dataPathFile.mkdirs();

				try {
					localFile.createNewFile();
					os = new FileOutputStream(localFile.getAbsolutePath());
					byte[] buffer;
					int length;
					 // Parts are read in suffix order from 101 through 102 inclusive and appended
					 // into one stream, so the parts must keep that order to rebuild the file.
					 for (int x = ASSETS_SUFFIX_BEGIN; x <= ASSETS_SUFFIX_END; ++x){
						 is = context.getAssets().open(DATABASE_NAME + "." + x);
						 // A 512 KiB buffer is allocated again for each part.
						 buffer = new byte[1024 * 512];
						 // read returns -1 at the end of a part, which ends the loop.
						 while ((length = is.read(buffer)) > 0)
	        				{
	        					os.write(buffer, 0, length);
	        				}
							os.flush();
							is.close();
	        			}
					} 
	            catch (FileNotFoundException e) {
					e.printStackTrace();
					// A partial file would make later starts skip the copy, so it is removed.
					localFile.delete();
				} catch (IOException e) {
					e.printStackTrace();
					localFile.delete();
				}
	            finally
	            {
	            	// Closing the streams here also covers a copy that fails partway; is then
	            	// refers to the last part opened.
	            	try 
	            	{
	            		if(os != null)
	            		{
	            			os.close();
	            		}
	            		if(is != null)
	            		{
	            			is.close();
	            		}
					} 
	            	catch (IOException e) 
	            	{
						e.printStackTrace();
					}
	            	
	            }

			}
	}
	
	
	/**
	 * 数据库辅助类，用来管理数据库的创建和版本号的更新
	 *
	 */
	private static class DBOpenHelper extends SQLiteOpenHelper {
        public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * Left empty because the tables come from the copied file; when the file's stored version
         * is 0 the helper calls this and then stamps version 1, with the tables unchanged.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        	
        }

        /**
         * The helper is always built with version 1, so an upgrade from an older version can't
         * arise for a file this class copies.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	
        }
	 }
	
}
