package com.welrezo.safe.screen.lock.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrezo.safe.screen.lock.DialerActivity;

public class LockScreenReeiver extends BroadcastReceiver
{

	public static boolean wasScreenOn = true;
	

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		   if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
	           {
		                wasScreenOn = false;
	                   
		        	   Intent lockScreen = new Intent(context, DialerActivity.class);
		            	lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            	context.startActivity(lockScreen);
	    
	           }
		   
	           else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))
	           {
	               wasScreenOn = true;
	            	  Intent lockScreen = new Intent(context, DialerActivity.class);
		              lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		       
		            
	           }
	           
	           else if(intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
	        	   final Intent lockScreen = new Intent(context, DialerActivity.class);
	              lockScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	           context.startActivity(lockScreen);
	           }
	         
	}

}
