/*
 * Builds a preference screen stored in a named preferences file, shows a banner ad under it and
 * keeps one interstitial loaded. onCreate first fills the static ad URLs that the Ad rows read
 * when tapped, then wires the listeners. Taps on keyed rows reach onPreferenceTreeClick, which
 * logs an analytics event and launches the matching intent. Two flags in the "Admob" preferences
 * file make a background tap or leaving the screen show the interstitial on alternate occasions.
 */
package co.talrolor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.prisanex.hai.TD.Fireworks2.AppLauncher;
import com.prisanex.hai.TD.Fireworks2.R;
import com.prisanex.hai.TD.Fireworks2.ToastAdListener;

@SuppressWarnings("deprecation")
public class Settings extends PreferenceActivity implements
		Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener,
		Preference.OnPreferenceChangeListener
{
	static ListPreference localListPreference;
	/**
	 * Read by the Ad, Ad2 and Ad3 rows when tapped; they are static so those rows can reach them
	 * without a reference to this activity.
	 */
	public static String adURL = "";
	public static String ad2URL = "";
	public static String ad3URL = "";
	private Preference moreapp_preference, shareapp_preference,
			appwall_preference, rate_preference;
	private InterstitialAd mInterstitial;
	private AdView adView;

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue)
	{
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		adURL = getResources().getString(R.string.recommended_ad);
		ad2URL = getResources().getString(R.string.recommended_ad2);
		ad3URL = getResources().getString(R.string.recommended_ad3);
		// The name is set before addPreferencesFromResource so every preference on the screen
		// reads and writes this file instead of the default one, and the change listener is
		// registered on the same file.
		getPreferenceManager().setSharedPreferencesName(
				"RoseLWSettings");
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		MobclickAgent.onError(this);
		UmengUpdateAgent.update(this); 
		addPreferencesFromResource(R.xml.settings);
		// findPreference returns null until the XML has been added, so these lookups must come
		// after it; a key missing from the XML would make the matching
		// setOnPreferenceClickListener call below throw.
		moreapp_preference = findPreference("more_app");
		shareapp_preference = findPreference("share_app");
		rate_preference = findPreference("rate");
		// This activity's onPreferenceClick returns false, so the framework still passes these
		// taps on to onPreferenceTreeClick, where the real handling happens.
		moreapp_preference.setOnPreferenceClickListener(this);
		shareapp_preference.setOnPreferenceClickListener(this);
		rate_preference.setOnPreferenceClickListener(this);

		// Create the adView
		setContentView(R.layout.admob);
		adView = new AdView(this);
		adView.setAdUnitId(AppLauncher.getMo1() + AppLauncher.getMo2() + AppLauncher.getMo3());
		adView.setAdSize(AdSize.SMART_BANNER);

		// Add the adView to it
		LinearLayout layout = findViewById(R.id.adViewLayout);
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Interstitial ad
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(AppLauncher.getMo1() + AppLauncher.getMo2() + AppLauncher.getMo4());
		mInterstitial.loadAd(new AdRequest.Builder().build());
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				// Call the super method first
				super.onAdLoaded();
			}

			@Override
			public void onAdClosed() {
				mInterstitial.loadAd(new AdRequest.Builder().build());
			}
		});
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		adView.resume();
	}

	@Override
	public void onPause()
	{
		adView.pause();
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Holds a single instance for all Settings objects.
	 */
	protected static SharedPreferences pref;

	/**
	 * The first call creates the cache and later calls return the same object; the file returned
	 * is the default preferences file, not the named one set in onCreate.
	 */
	public SharedPreferences getPreferences()
	{
		if (pref == null)
		{
			pref = PreferenceManager.getDefaultSharedPreferences(this);
		}
		return pref;

	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference)
	{

		if (preference.getKey().equals("bg"))
		{
			try
			{
				MobclickAgent.onEvent(this, "bg");
				SharedPreferences Admonce = getSharedPreferences("Admob",
						MODE_APPEND);
				SharedPreferences.Editor editor = Admonce.edit();
				// AdBg starts false, so the first bg tap only stores true. The second tap finds
				// true, stores false and shows the interstitial, so every second tap shows it. bg2
				// uses the same flag, so taps on bg and bg2 count together.
				boolean Once = Admonce.getBoolean("AdBg", false);

				if (Once == true)
				{
					editor.putBoolean("AdBg", false);
					editor.commit();
					mInterstitial.show();
				}
				else
				{
					editor.putBoolean("AdBg", true);
					editor.commit();
				}
			}
			catch (Exception e)
			{
			}
		}
		if (preference.getKey().equals("bg2"))
		{
			try
			{
				MobclickAgent.onEvent(this, "bg2");
				SharedPreferences Admonce = getSharedPreferences("Admob",
						MODE_APPEND);
				SharedPreferences.Editor editor = Admonce.edit();
				boolean Once = Admonce.getBoolean("AdBg", false);

				if (Once == true)
				{
					editor.putBoolean("AdBg", false);
					editor.commit();
					mInterstitial.show();
				}
				else
				{
					editor.putBoolean("AdBg", true);
					editor.commit();
				}
			}
			catch (Exception e)
			{
			}
		}
		if (preference.getKey().equals("more_app"))
		{
			try
			{
				MobclickAgent.onEvent(this, "Settings_more");
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(R.string.developer_name)));
				startActivity(intent);
			}
			catch (Exception e)
			{
			}
		}
		if (preference.getKey().equals("share_app"))
		{
			try
			{
				MobclickAgent.onEvent(this, "Settings_share");
				Intent shareappintent = new Intent(android.content.Intent.ACTION_SEND);
				shareappintent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.setting_subject));
				shareappintent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.setting_extratext));
				shareappintent.setType("text/plain");
				startActivity(shareappintent);
			}
			catch (Exception e)
			{
			}
		}
		if (preference.getKey().equals("rate"))
		{
			try
			{
				MobclickAgent.onEvent(this, "Settings_rate");
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
				startActivity(intent);
			}
			catch (Exception e)
			{
			}
		}

		if (preference.getKey().equals("rain_size"))
		{
			try
			{
				MobclickAgent.onEvent(this, "rain_size");
			}
			catch (Exception e)
			{
			}
		}
		// Returning false lets the framework still start any intent declared on the tapped row.
		return false;

	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key)
	{

	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Returning false lets Preference.performClick go on to onPreferenceTreeClick for the
		// three rows registered in onCreate.
		return false;
	}

	public void onBackPressed()
	{
		SharedPreferences Admonce = getSharedPreferences("Admob",
				MODE_APPEND);
		SharedPreferences.Editor editor = Admonce.edit();
		// Ads defaults to true, so the first back press shows the interstitial and stores false,
		// and the next press stores true without an ad. The flag is saved, so this alternation
		// carries over between visits.
		boolean Once = Admonce.getBoolean("Ads", true);

		if (Once == true)
		{
			editor.putBoolean("Ads", false);
			editor.commit();
			mInterstitial.show();
		}
		else
		{
			editor.putBoolean("Ads", true);
			editor.commit();
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only devices below API level 5, which do not yet call onBackPressed themselves, send the
		// back key there by hand; Build.VERSION.SDK is a string, which is why it is parsed.
		// super.onKeyDown still runs afterwards.
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ECLAIR
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0)
		{
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}
}
