package com.welrezo.safe.screen.lock.constants;

import com.welrezo.safe.screen.lock.R;

public class Constants
{
	public static final String SHARE_PREFERENCE = "share";
	public static final String PREF_STORE_Enable = "enable";
	public static final String PREF_Set_Password = "password";
	public static final String PREF_SOUND_Enable = "sound";
	public static final String PREF_GATE_NUMBER = "number";
	public static final String PREF_AnaLog = "analog";
	
	
	
	public static int gates[][] = { 
			{ R.drawable.background,R.drawable.side_bar },
			{ R.drawable.background_2,R.drawable.side2},
			{ R.drawable.background_3,R.drawable.side3},
			{ R.drawable.background_4,R.drawable.side4 }
	   };
	

}
