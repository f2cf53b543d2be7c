/*
 * Main menu screen: three buttons open SubFehrest with different counts, and a sliding drawer
 * opens comment, about, help, settings, search and update screens. On a launch whose "first" extra
 * is 10 it compares the installed version code with the one the update server reports and stores
 * an "update" preference when the server's is newer. Update() runs a DownloadFile task that saves
 * the new APK under RenrariaApps on external storage with a progress dialog from onCreateDialog,
 * then on success clears the preference and hands the file to the installer. versionNum and
 * newVersion must both be filled before the task runs, since onPreExecute compares them.
 */
package com.renraria.nahj;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.Connection;
import com.renraria.nahj.Activity.HelpActivity;
import net.pritevo.aboutapi.AboutActivity;
import net.pritevo.commentapi.CommentActivity;

public class Fehrest1 extends Activity implements OnClickListener {
    
	/**
	 * Copy of the stored "update" preference, read after the launch check so it reflects a flag
	 * set there.
	 */
	boolean update;

	Button button;
	SlidingDrawer slidingDrawer;	
	
	SharedPreferences FarsiPrefs;
	String versionName;
	/**
	 * Installed version code; 0 until getInstalledApps finds this app's package.
	 */
	int versionNum;
    ProgressDialog mProgressDialog;
    /**
     * Set by onPreExecute when no download is needed or possible; doInBackground, onProgressUpdate
     * and onPostExecute then skip their work.
     */
    boolean isExist = false;
    DownloadFile downloadFile;
    
	/**
	 * Base of the detail query; the app id is appended and element 5 of the reply is read as the
	 * latest version code.
	 */
	static final String unicUrl = "http://mc.appstore.example/mobile/Bazar.aspx?Id=";
	
	/**
	 * Latest version code from the server; it stays 0 without network, so versionNum < newVersion
	 * is then false and no update is flagged.
	 */
	int newVersion;

	/**
	 * Dialog id passed to showDialog and dismissDialog and matched in onCreateDialog.
	 */
	final int progress_bar_type = 0;
	// bytes written so far; non-zero makes the next download append to the file
	int downloaded = 0;
	// application id at the update server
	int id = 41;
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fehrest1);

        FarsiPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // getExtras() is used directly, so the launching intent must carry extras; the version
        // check below runs only when "first" equals 10.
        int first = getIntent().getExtras().getInt("first");
        if(first == 10){
        	String URL = null;
        	getInstalledApps();
			Connection co = new Connection(this);
			if (co.isNetworkAvailable()) {
				URL = unicUrl + id;
				// getDetail is given the full query address and its element at index 5 is parsed
				// as the version code.
				newVersion = Integer.valueOf(co.getDetail(URL).get(5));
			} 
        	if(versionNum < newVersion){
        		Toast.makeText(getApplicationContext(), "نسخه جدید نرم افزار را از قسمت بروزرسانی بروز نمایید",Toast.LENGTH_LONG).show();
        		Editor editor = FarsiPrefs.edit();
        		// commit writes synchronously; the flag stays true until a successful download
        		// clears it in onPostExecute.
        		editor.putBoolean("update",true);
        		editor.commit();
        	}  
        }
    	
        update = FarsiPrefs.getBoolean("update",false);   	
    	
	button = (Button) findViewById(R.id.button1);

	// Register the onClick listener with the implementation above
	button.setOnClickListener(this);
	
	button = (Button) findViewById(R.id.button2);

	// Register the onClick listener with the implementation above
	button.setOnClickListener(this);
	
	button = (Button) findViewById(R.id.button3);

	// Register the onClick listener with the implementation above
	button.setOnClickListener(this);
	
	LayoutInflater inflate = getLayoutInflater();
	View viewGroup =  inflate.inflate(R.layout.menu, null);
	// The menu layout is added on top of the main content and fills the window, so the drawer is
	// layered over the three buttons.
	addContentView(viewGroup, new LayoutParams(LayoutParams.MATCH_PARENT,
	        LayoutParams.MATCH_PARENT));

	int width=getWindowManager().getDefaultDisplay().getWidth();
	int height=getWindowManager().getDefaultDisplay().getHeight();
	
	slidingDrawer = (SlidingDrawer) findViewById(R.id.slidingDrawer1);
	// The drawer takes the full screen width and a ninth of the height; e.g. a 1080x1920 display
	// gives 1080x213, since integer division drops the remainder.
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height/9);
	slidingDrawer.setLayoutParams(params);

	///////////////////////////////////
	button = (Button) findViewById(R.id.button5);

	// Register the onClick listener with the implementation above
	button.setOnClickListener(this);

	button = (Button) findViewById(R.id.button6);

	// Register the onClick listener with the implementation above
	button.setOnClickListener(this);
	
	button = (Button) findViewById(R.id.button7);

	// Register the onClick listener with the implementation above
	button.setOnClickListener(this);
	
	
	button = (Button) findViewById(R.id.button8);

	// Register the onClick listener with the implementation above
	button.setOnClickListener(this);
	
	
	button = (Button) findViewById(R.id.button9);

	// Register the onClick listener with the implementation above
	button.setOnClickListener(this);
	
	button = (Button) findViewById(R.id.button10);

	// Register the onClick listener with the implementation above
	button.setOnClickListener(this);
	
	//////////////////////////////////////
  }

	 @Override
  public void onClick(View v)  
     {  
	  int id = v.getId();
	  
	  if (id == R.id.button1) {
		  Intent intent = new Intent(getApplicationContext(),SubFehrest.class);
		  // Each section button passes its own count to SubFehrest: 79, 239 or 360.
		  intent.putExtra("count", 79);		 
		  startActivity(intent);
		  
	} else
	if (id == R.id.button2) {
		  Intent intent = new Intent(getApplicationContext(),SubFehrest.class);
		  intent.putExtra("count", 239);
		  startActivity(intent);
	} else 
	if (id == R.id.button3) {
		  Intent intent = new Intent(getApplicationContext(),SubFehrest.class);
		  intent.putExtra("count", 360);
		  startActivity(intent);
	}else
		//////// start menu 
	     if(id == R.id.button5){			
			// This screen is finished before the comment screen opens, as the back key also does.
			finish();
		    Intent intent = new Intent(getApplicationContext(), CommentActivity.class);
			startActivity(intent);							
		}else 
	     if(id == R.id.button6){
			Update();
		}else if (id == R.id.button7) {
			Intent intent = new Intent(getApplicationContext(),AboutActivity.class);
    	    intent.putExtra("type", "about");  
			startActivity(intent);
		}else if (id == R.id.button8) {
			Intent intent = new Intent(getApplicationContext(),HelpActivity.class);
    	    intent.putExtra("type", "help");  
			startActivity(intent);
		}else
	     if(id == R.id.button9){
	    	 // Finished before Settings opens, so leaving Settings does not return to this
	    	 // instance.
	    	 finish();
				Intent i2 = new Intent(getApplicationContext(), Setting.class);
				startActivity(i2);
		}else
	          if(id == R.id.button10){
				 Intent i2 = new Intent(getApplicationContext(), Search.class);
				 startActivity(i2);
			}
}


    //click back on mobile phone 
	@Override
	public void onBackPressed() { 
	         // Back does not simply close the screen: it replaces it with CommentActivity.
	         finish();
	         Intent i1 = new Intent(getApplicationContext(), CommentActivity.class);
             startActivity(i1);  
	}
	
	public void Update(){
		Connection co = new Connection(this);
		getInstalledApps();	
			      if(!co.isNetworkAvailable())
			    	  Toast.makeText(this, ArabicUtilities.reshape("امکان دسترسی به اینترنت وجود ندارد", this), Toast.LENGTH_SHORT).show();
			      else{
			    	  String URL = unicUrl + id;
			    	  // Refreshed so the task compares against the current server version;
			    	  // versionNum was just refreshed by getInstalledApps.
			    	  newVersion = Integer.valueOf(co.getDetail(URL).get(5));
			    	  downloadFile= new DownloadFile();
			    	  TelephonyManager telMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
				    	 // The SIM serial, brand and device name go out as query parameters of the
				    	 // download request; MobileNo is sent empty.
				    	 String simId = telMgr.getSimSerialNumber();
			    	  downloadFile.execute(new String[]{"http://mc.appstore.example/Mobile/Download.aspx?Id="+id+"&SIMId="+simId+"&Brand="+Build.BRAND+"&Model="+Build.DEVICE+"&MobileNo="+""});
			    	 }
	}
	
	
	//ready to download-Show dialog-start
	@Override
  	protected Dialog onCreateDialog(int id) {
  	  switch (id) {
  	  case progress_bar_type: // we set this to 0
  	   this.mProgressDialog = new ProgressDialog(Fehrest1.this);
  	   this.mProgressDialog.setMessage("Downloading file. Please wait...");
  	   this.mProgressDialog.setIndeterminate(false);
  	   this.mProgressDialog.setMax(100);
  	   this.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
  	   // Cancelling stops the task and deletes the partial APK here, because a cancelled AsyncTask
  	   // gets onCancelled rather than onPostExecute.
  	   this.mProgressDialog.setCancelable(true);
  	   this.mProgressDialog.setOnCancelListener(new OnCancelListener() {
  		
  		public void onCancel(DialogInterface dialog) {
  			downloadFile.cancel(true);
  			File root = Environment.getExternalStorageDirectory();
  			File file = new File(root,"RenrariaApps/RenrariaNahjolBalaqhe_"+newVersion+".apk");
  			file.delete();
  			Toast.makeText(getApplicationContext(), "بروزرسانی نرم افزار کنسل شد!",Toast.LENGTH_LONG).show();
  		}
  	});
  	   this.mProgressDialog.show();	  	   
  	   return this.mProgressDialog;
  	  default:
  	   return null;
  	  }
  	  
  	 }
  	
  	class DownloadFile extends AsyncTask<String, String, String> {
  	 File root = Environment.getExternalStorageDirectory();
  	  
  	  @Override
  	  protected void onPreExecute() {
  	   super.onPreExecute();
  	   // An installed version at least as new as the server's leaves nothing to fetch; isExist
  	   // turns the rest of the task into a no-op.
  	   if(versionNum >= newVersion){
  	    isExist = true;
  	    Toast.makeText(getApplicationContext(), "این فایل قبلا دانلود شده است.", 2000).show();
  	   }  	   
  	   else{
  	    File n = new File(root,"RenrariaApps");
  	    boolean success = n.exists();
  	    if(!n.exists()){
  	    	success = n.mkdir();
  	    }
  	    if(success){
  	    	File file = new File(root,"RenrariaApps/RenrariaNahjolBalaqhe_"+newVersion+".apk");
  	    	// Only a missing APK starts a download; an APK already saved for this version goes
  	    	// straight to the installer.
  	    	if(!file.exists()) 
  	    		showDialog(progress_bar_type);
  	    	else{
  	    		runApk(root);
  	    		isExist = true;
  	    	}  	    	
  	    }else{
  	    	isExist = true;
  	    	Toast.makeText(getApplicationContext(), "بروزرسانی نرم افزار کنسل شد!",Toast.LENGTH_LONG).show();
  	    }
  	   }   
  	  }
  	  
  	  @Override
  	  protected String doInBackground(String... f_url) {
  	   int count;
  	   // isExist was set on the UI thread in onPreExecute, which AsyncTask runs before this
  	   // method.
  	   if(isExist) return null;
  	   try {
  	     URL url = new URL(f_url[0]);
  	     URLConnection conection = url.openConnection();
  	     conection.connect();
  	     // getting file length
  	     int lenghtOfFile = conection.getContentLength();
  	     // input stream to read file - with 8k buffer
  	     InputStream input = new BufferedInputStream(url.openStream(),8192); 
  	     File file = new File(root,"RenrariaApps/RenrariaNahjolBalaqhe_"+newVersion+".apk");
  	     OutputStream output;
  	     if(downloaded == 0) 
  	    	  output = new FileOutputStream(file);
  	     else
  	    	 output = new FileOutputStream(file,true);
  	     byte data[] = new byte[1024];
  	     while ((count = input.read(data)) != -1) {
  	      downloaded += count;
  	      // publishing the progress....
  	      publishProgress(""+(downloaded*100L)/(lenghtOfFile));
  	      // writing data to file
  	      output.write(data, 0, count);
  	      // A cancel from the dialog stops the loop after the current chunk is written; the
  	      // streams are still flushed and closed below.
  	      if (isCancelled()) break;
  	     }
  	     // flushing output
  	     output.flush();
  	     // closing streams
  	     output.close();
  	     input.close(); 	    
  	   } catch (Exception e) {
  	     Log.e("Error: ", e.getMessage());
  	     // A non-null result tells onPostExecute that the download failed.
  	     return e.toString();
  	   }
  	   return null;
  	  }
  	  protected void onProgressUpdate(String... progress) {
  	   // setting progress percentage
  	   if( !isExist)
  	    mProgressDialog.setProgress(Integer.parseInt(progress[0]));
  	  }
  	
  	  @Override
  	  protected void onPostExecute(String result) {
  	   if( !isExist){
  	    dismissDialog(progress_bar_type);
  	    if(result != null){
  	    	// the download failed: drop the partial file and keep the update flag
  	    	new File(root,"RenrariaApps/RenrariaNahjolBalaqhe_"+newVersion+".apk").delete();
  	    	Toast.makeText(getApplicationContext(), "بروزرسانی نرم افزار کنسل شد!",Toast.LENGTH_LONG).show();
  	    	return;
  	    }
  	    // Success path: clears the flag that onCreate set, then opens the installer and closes
  	    // this screen.
  	    Editor editor = FarsiPrefs.edit();
  	    editor.putBoolean("update",false);
  	    editor.commit();
  	    runApk(root);  	    
  	    finish();
  	   }  
  	   super.onPostExecute(result);
  	  }
  	
  	 }
  	//ready to download-Show dialog-end
  	
	private void runApk(File root){
		Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with the APK MIME type lets the system package installer open the file named
        // after newVersion.
        intent.setDataAndType(Uri.fromFile(new File(root,"RenrariaApps/RenrariaNahjolBalaqhe_"+newVersion+".apk")), "application/vnd.android.package-archive");
        startActivity(intent);
	}
	
	private void getInstalledApps(){
		
		// Flag 0 asks for basic package info, which includes versionCode and versionName.
		List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);	
		for (int i=0; i<packs.size(); i++) {
		PackageInfo p = packs.get(i);
		
		// Only this app's own package is matched; if none matches, versionNum keeps its earlier
		// value.
		if("com.renraria.nahj".equals(p.packageName)){
		  versionNum = p.versionCode;	
		  versionName = p.versionName;
		}
		
		}
 
	}

}
