package com.welrezo.safe.screen.lock;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrezo.safe.screen.lock.constants.PreferenceData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public  class ViewPagerActivity extends Activity 
{
	int posit=0;
    PagerAdapter adapter;
    private AdView adview;
    private LinearLayout adLayout;
	Button btnSel,btnCancel;
	ViewPager viewPager;
	RelativeLayout relMain;
	ImageView img_btn[]=new ImageView[22];
	int images[]={R.drawable.gate_1,R.drawable.gate2,R.drawable.gate3,R.drawable.gate4};

	int i;
 @Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_pager);
        
        btnSel=(Button)findViewById(R.id.btnSelect);
        btnCancel=(Button)findViewById(R.id.btnCancel);
  	    adview = new AdView(this);
 	   adview.setAdSize(AdSize.BANNER);
 	   adview.setAdUnitId(getString(R.string.adMobId));
 	    adLayout=(LinearLayout)findViewById(R.id.adLayout);
 	   adLayout.addView(adview);
 	   AdRequest adRequest = new AdRequest.Builder().build();
 	   adview.loadAd(adRequest);
 	    if(isOnline())
 		  adLayout.setVisibility(View.VISIBLE);
 	    else
 	       adLayout.setVisibility(View.GONE);
        img_btn[0] = (ImageView) findViewById(R.id.img1);
		img_btn[1] = (ImageView) findViewById(R.id.img2);
		img_btn[2] = (ImageView) findViewById(R.id.img3);
		img_btn[3] = (ImageView) findViewById(R.id.img4);
        viewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new ViewPagerAdapter(ViewPagerActivity.this, images);
        viewPager.setAdapter(adapter);
        btnCancel.setOnClickListener(new OnClickListener() 
        {
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
        btnSel.setOnClickListener(new OnClickListener()
        {
			
			@Override
			public void onClick(View v)
			{
				PreferenceData.setGateNumber(getApplicationContext(), posit);
			    onBackPressed();
			}
		});
        
        viewPager.setOnPageChangeListener(new OnPageChangeListener() 
        {
            @Override public void onPageSelected(int position) 
            {
            	initialize(position);
            	posit=position;
            }
            
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) 
			{
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0)
			{
				
			}
        });
    }
    void initialize(int pos) 
	{
		for (int i = 0; i < images.length; i++) {
			
			if(i==pos)
			img_btn[i].setImageResource(R.drawable.blue);
			else
			img_btn[i].setImageResource(R.drawable.white);

		}
	}
    
    public boolean isOnline() 
    {
        ConnectivityManager cm =(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
