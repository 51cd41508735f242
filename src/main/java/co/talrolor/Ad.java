/*
 * A settings row that draws itself from the ad layout and, when tapped, opens the address held in
 * Settings.adURL with a view intent; the constructor makes the row its own click listener.
 */
package co.talrolor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisanex.hai.TD.Fireworks2.R;

public class Ad extends Preference implements Preference.OnPreferenceClickListener
{
	@SuppressWarnings("deprecation")
	public Ad(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOnPreferenceClickListener(this);
	}

	@Override
	protected View onCreateView(ViewGroup parent)
	{
		LayoutInflater li = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return li.inflate(R.layout.ad, null);
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		try
		{
			Intent marketLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse(Settings.adURL));
			getContext().startActivity(marketLaunch);
		}
		catch (Exception e)
		{
			return true;
		}
		// Returning true marks the tap as handled on both paths, so the framework does not go on
		// to the screen's onPreferenceTreeClick; a failed launch is ignored.
		return true;
	}
}
