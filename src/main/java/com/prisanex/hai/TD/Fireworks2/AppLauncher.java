/*
 * Launcher screen with four buttons, a rectangle banner ad and an interstitial shown before each
 * button's action. A tap stores the button in clickedButton and then either shows a loaded
 * interstitial or runs the action at once. When the interstitial closes, its callback loads the
 * next ad and runs performClickedAction. The action opens the developer page, a share sheet, the
 * Settings activity or the live-wallpaper picker.
 */
package com.prisanex.hai.TD.Fireworks2;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import co.talrolor.Settings;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Locale;

public class AppLauncher extends Activity implements View.OnClickListener
{
	private AdView adView;
	private TextView textview;
	private InterstitialAd mInterstitial;
	/**
	 * Shared by onClick and the interstitial's onAdClosed callback. It is always set before an ad
	 * can close, because onClick is the only place that calls show.
	 */
	Button clickedButton;
	private ImageView imageview;
	
	public void onClick(View v)
	{
		// The cast requires each of the four registered views to be a Button.
		clickedButton = (Button) v;
		
		if(mInterstitial.isLoaded())
		{
		    mInterstitial.show();
		}
		else performClickedAction();
	}

	/**
	 * On devices below API level 5 the back key finishes the activity and also ends the process.
	 * On newer devices the key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ECLAIR
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0)
		{
			finish();
			System.exit(0);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Joins language and country with a hyphen. For example, en and US give en-US, and a locale
	 * with no country gives en-.
	 */
	public String getLocaleLanguage()
	{
		Locale l = Locale.getDefault();
		return String.format("%s-%s", l.getLanguage(), l.getCountry());
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		UmengUpdateAgent.update(this);
		setContentView(R.layout.applauncher);

		findViewById(R.id.main_setwallpaper).setOnClickListener(this);
		findViewById(R.id.main_setting).setOnClickListener(this);
		findViewById(R.id.main_sharethisapp).setOnClickListener(this);
		findViewById(R.id.main_moreapp).setOnClickListener(this);

		// Create the adView
		adView = new AdView(this);
		adView.setAdUnitId(getMo1() + getMo2() + getMo3());
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

		// Add the adView to it
		LinearLayout layout = findViewById(R.id.AdmobLayout);
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Interstitial ad; once closed, the clicked action is carried out
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getMo1() + getMo2() + getMo4());
	    requestNewInterstitial();
	    mInterstitial.setAdListener(new AdListener()
	    {
	      @Override
	      public void onAdClosed() {
	        // A new request is made on close so the next tap can find a loaded ad. The stored
	        // button's action runs only at this point, after the ad has been dismissed.
	        requestNewInterstitial();
	        performClickedAction();
	      }
	    });
	}

	private void requestNewInterstitial()
	{
	    AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice("YOUR_DEVICE_HASH")
	        .build();
	    mInterstitial.loadAd(adRequest);
	}


	protected void performClickedAction()
    {
        // Each case wraps its launch in a try with an empty catch, so if no app can handle the
        // intent the screen stays as it is and no message is shown.
        switch (clickedButton.getId()) {
            case R.id.main_moreapp:
            	try
        		{
        			MobclickAgent.onEvent(this, "AppLauncher_more");
        			Intent moreappintent = new Intent(Intent.ACTION_VIEW, Uri
        					.parse(getResources().getString(R.string.developer_name)));
        			startActivity(moreappintent);
        		}
        		catch (Exception e)
        		{
        		}
                break;
            case R.id.main_sharethisapp:
            	try
            	{
            		MobclickAgent.onEvent(this, "AppLauncher_share");
            		Intent sharethisappintent = new Intent(android.content.Intent.ACTION_SEND);
            		sharethisappintent.setType("text/plain");
            		sharethisappintent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.setting_subject));
            		sharethisappintent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.setting_extratext));
            		startActivity(sharethisappintent);
            	}
            	catch (Exception e)
            	{
            	}
                break;
            case R.id.main_setting:
            	try
            	{
            		MobclickAgent.onEvent(this, "AppLauncher_setting");
            		Intent settingintent = new Intent(this, Settings.class);
            		startActivity(settingintent);
            	}
            	catch (Exception e)
            	{
            	}
                break;
            case R.id.main_setwallpaper:
            	try
            	{
            		MobclickAgent.onEvent(this, "AppLauncher_set");
            		// API 16 and above can open the preview for this app's Wallpaper service
            		// directly. Older versions only offer the general picker, so a toast first
            		// tells the user what to choose. In both cases the launcher then finishes.
            		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            		{
            			Intent wallIntent = new Intent();
            			ComponentName cnWall = new ComponentName(AppLauncher.this, Wallpaper.class);
            			wallIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            			wallIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cnWall);
            			startActivity(wallIntent);
            			finish();
            		}
            		else
            		{
            			Toast.makeText(this,R.string.choose_app_label, Toast.LENGTH_LONG).show();
                    	Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER); 
                        this.startActivity(intent);
                        finish();	
            		}
            	}
            	catch(Exception e)
            	{}
                break;
            default:
                break;
        }
    }

	/**
	 * The banner follows the activity lifecycle: it is resumed after super.onResume, paused before
	 * super.onPause and destroyed before super.onDestroy.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		// Resume the AdView
		adView.resume();
	}

	@Override
	public void onPause()
	{
		// Pause the AdView
		adView.pause();

		super.onPause();
		
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		// Destroy the AdView
		adView.destroy();

		super.onDestroy();
	}
	
	/**
	 * getMo1 and getMo2 form the shared prefix of both ad unit ids. getMo3 completes the banner id
	 * and getMo4 the interstitial id, and Settings builds its ids the same way.
	 */
	public static String getMo1()
	{
		return "ca-app-pub-";
	}
	public static String getMo2()
	{
		return "0000000000000000/";
	}
	public static String getMo3()
	{
		return "0000000000";
	}
	public static String getMo4()
	{
		return "0000000000";
	}
}
