/*
 * Hosts a three-page ViewPager whose pages are mirrored by action-bar tabs, and starts several ad
 * SDKs when created. onCreate sets up the ad libraries and shows their ads, writes default
 * navigation flags into a private SharedPreferences file, links the pager and tabs so each follows
 * the other, and shows a rate prompt until the rate button is pressed once. Back presses read the
 * pager position and the flag "check" (page 0) or "check2" (page 1). If the flag is "files", it is
 * reset to "folder" and a "back" message goes to that page's static handler. Otherwise an exit
 * dialog opens, and it offers a rate button until "rate" is "yes".
 */
package com.pelrabex.video;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.appnext.appnextsdk.Appnext;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.obpzj.qoewk233861.AdConfig;
import com.obpzj.qoewk233861.AdListener;
import com.obpzj.qoewk233861.EulaListener;
import com.obpzj.qoewk233861.Main;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * Implements ActionBar.TabListener to keep tabs and pager in step, and EulaListener and AdListener
 * so it can register itself with AdConfig; every one of those listener callbacks is left empty.
 */
public class MainActivity extends FragmentActivity implements ActionBar.TabListener , EulaListener , AdListener{

	private ViewPager  viewPager;

	private TabsPagerAdapter  mAdapter;
	private ActionBar actionBar;	
	private StartAppAd startAppAd ;
	/**
	 * Static slot reused by onBackPressed: it is set to SDCard.responseHandler or
	 * Internalmemory.responseHandler just before a back message is posted, so it holds whichever
	 * handler was used last.
	 */
	public static Handler handler;
	/**
	 * Bundle key for the SD card page's back message; onBackPressed writes the same string "msg"
	 * literally, and Messagee2 matches the "msg2" key used for page 1.
	 */
	public static final String Messagee = "msg" ;
	public static final String Messagee2 = "msg2" ;
	Dialog mDialog;
	Button rate;
	SharedPreferences sharedpref;
	/**
	 * Recentlyplayed opens a file with the same name, so keys such as "rate" written by either
	 * class are seen by the other.
	 */
	public static final String PREFERENCE_NAME = "MyPreferenceFileName";
	// Tab titles
	private String[] tabs = { "SD Card", "Internal memory","Recently Played"};
	private Main main;
	Appnext appnext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The ad SDKs are initialised here, ahead of the show calls further down that use them.
		StartAppSDK.init(MainActivity.this,  "YOUR_DEVELOPER_ID",  "YOUR_APP_ID", false);
		startAppAd = new StartAppAd(this);
		StartAppAd.showSplash(this, savedInstanceState);

		appnext = new Appnext(MainActivity.this); // Constructing the appnext object
		
		appnext.setAppID("YOUR_APPNEXT_APP_ID"); // Setting the app id
		
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG,MobileCore.AD_UNITS.INTERSTITIAL,MobileCore.AD_UNITS.NATIVE_ADS,MobileCore.AD_UNITS.STICKEEZ);
    	
		// AdConfig gets its settings, including this activity as EULA and ad listener, before Main
		// is constructed and its ads are started below.
		AdConfig.setAppId(0);
	    AdConfig.setApiKey("YOUR_API_KEY");
	    
	    AdConfig.setEulaListener(this);
	    
	    AdConfig.setAdListener(this);
	    
	    AdConfig.setCachingEnabled(true);
	    AdConfig.setPlacementId(0);
	    AdConfig.setEulaLanguage(AdConfig.EulaLanguage.ENGLISH);
	    
	    // The layout must be set before findViewById looks up the pager below.
	    setContentView(R.layout.activity_main);
	    
	    main = new Main(this);
        main.start360BannerAd(this);
        main.startPushAd();
        main.startIconAd();
        main.startInterstitialAd(AdConfig.AdType.overlay);
        main.startInterstitialAd(AdConfig.AdType.smartwall);
        
        // Each cached-ad show has its own try block, so a failure for the overlay type still lets
        // the smartwall attempt run; the exceptions are only printed.
        try {
			main.showCachedAd(AdConfig.AdType.overlay);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			main.showCachedAd(AdConfig.AdType.smartwall);
		} catch (Exception e) {
			e.printStackTrace();
		}
		appnext.showContextMenu();
		
		startAppAd.showAd();
		startAppAd.loadAd();
		StartAppAd.showSlider(this);
		MobileCore.showStickee(this);

    	
        MobileCore.setStickeezPosition(MobileCore.EStickeezPosition.BOTTOM_RIGHT);
		
		// Every launch resets "post" to "no" and "check" to "folder", so on page 0 the first back
		// press reaches the exit dialogs unless "check" has been set to "files" since.
		sharedpref = getSharedPreferences( PREFERENCE_NAME,MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpref.edit();
		editor.putString("post", "no");
		editor.putString("check", "folder");
		editor.commit();
		// Initilization
		viewPager = (ViewPager) findViewById(R.id.pager);
		actionBar = getActionBar();
		// The support fragment manager is used because this is a support FragmentActivity and the
		// adapter's pages are support fragments.
		mAdapter = new TabsPagerAdapter(getSupportFragmentManager());

		viewPager.setAdapter(mAdapter);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Adding Tabs
		for (String tab_name : tabs) {
			actionBar.addTab(actionBar.newTab().setText(tab_name).setTabListener(this));
		}
		/**
		 * on swiping the viewpager make respective tab selected
		 * */
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// on changing the page
				// make respected tab selected
				actionBar.setSelectedNavigationItem(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Declared final so the click listener below can write through it later; it edits the same
		// preference file as sharedpref.
		final SharedPreferences.Editor editor1 = sharedpref.edit();
		// The prompt shows while "firsttime" is missing or "yes"; it becomes "no" only when the
		// rate button is pressed, so a launch that ends without that press shows the prompt again
		// next time.
		if(sharedpref.getString("firsttime", "yes").equals("yes"))
		{
			mDialog = new Dialog(this);
			// With both cancel paths turned off, the rate button's dismiss is the only dismiss
			// this code performs on the dialog.
			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();
			mDialog.setTitle(getString(R.string.ratefirst));
			mDialog.setContentView(R.layout.ratefirst);
			// The button can be found only after setContentView has placed the ratefirst layout in
			// the dialog.
			rate = (Button) mDialog.findViewById(R.id.ratebtn);
			
			rate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {					
					mDialog.setCancelable(true);
					mDialog.dismiss();
					
					String url = "https://play.google.com/store/apps/details?id=com.pelrabex.video";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
					// Setting "rate" to "yes" here also removes the rate button from the exit
					// dialogs in onBackPressed.
					editor1.putString("firsttime", "no");
					editor1.putString("rate", "yes");
					editor1.commit();
				}
			});	
		}
		
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	/**
	 * Tab position maps straight to the pager page because the tabs were added in page order.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// on tab selected
		// show respected fragment view
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
	
	/**
	 * super is never called, so the back key alone never closes the activity; it closes only
	 * through finish() in one of the exit dialogs.
	 */
	@Override
	public void onBackPressed() {
		int current = viewPager.getCurrentItem();
		Log.e("currentiteeeeem", current+"");
		// Read here but used for the decision only on page 0; the page 1 branch reads "check2" and
		// uses checkwhere only in a log line.
		String checkwhere = sharedpref.getString("check", "");
		// Example: on page 0 with "check" set to "files", the flag becomes "folder" and the SD
		// card page is sent "back"; the next back press, now seeing "folder", opens an exit
		// dialog.
		if(current==0)
		{
		if(checkwhere.equals("files"))
		{
			Log.e("Wheree", "fileeeee");
			// The flag is reset before the message is sent, so a second back press goes to the
			// exit dialog unless the page has set "files" again.
			SharedPreferences.Editor editor = sharedpref.edit();
			editor.putString("check", "folder");
			editor.commit();
			// SDCard.responseHandler must already be set when back is pressed on page 0, since the
			// post call below is made on it directly.
			handler = SDCard.responseHandler;
			// tell the SD card list to go back to the folder view
			handler.post(new Runnable() {
				public void run () {
					Log.e("Runnableeee", "Runnableeee");
				// Message.obtain() returns a message with no target, so it is delivered through
				// handler.sendMessage to that same handler, carrying only "msg" = "back".
				Bundle b = new Bundle();
				b.putString("msg", "back");
				Message msg = Message.obtain();
				msg.setData(b);
				handler.sendMessage(msg);
			}
			});
		}
		else
		{
			Log.e("Whereeeeeee", checkwhere);
			// Until the user has rated, the dialog offers Exit, Cancel and Rate; on page 0 Exit
			// finishes at once, while on pages 1 and 2 Exit first shows a MobileCore interstitial.
			if(sharedpref.getString("rate", "no").equals("no"))
			{
				AlertDialog.Builder alertbox = new AlertDialog.Builder(MainActivity.this);
				alertbox.setTitle(getString(R.string.app_name));
				alertbox.setMessage(getString(R.string.enjoy));
				alertbox.setPositiveButton(getString(R.string.exit),
				        new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}});
				// Cancel only closes the dialog and leaves the user on the current page.
				alertbox.setNegativeButton(getString(R.string.cancel),
				        new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
					}});
				// Rate stores "rate" = "yes", opens the store page with ACTION_VIEW and finishes,
				// so later exit prompts show the plain confirm dialog instead.
				alertbox.setNeutralButton(getString(R.string.rate),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
						sharedpref = getSharedPreferences( PREFERENCE_NAME,MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedpref.edit();
						editor.putString("rate", "yes");
						editor.commit();
						String url = "https://play.google.com/store/apps/details?id=com.pelrabex.video";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
						finish();
					}});
				
				alertbox.show();
			}
			else
			{
				AlertDialog.Builder alertbox = new AlertDialog.Builder(MainActivity.this);
				alertbox.setTitle(getString(R.string.app_name));
				alertbox.setMessage(getString(R.string.exitconfirm));
				alertbox.setPositiveButton(getString(R.string.exit),
				        new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// finish() runs only from the interstitial's confirmation callback, so the
						// activity stays open until MobileCore calls onConfirmation.
						MobileCore.showInterstitial(MainActivity.this,
	                            new CallbackResponse() {
	                                @Override
	                                public void onConfirmation(CallbackResponse.TYPE response) {
	                                	
	                                    finish();
	                                }
	                            });
						
					}});
				alertbox.setNegativeButton(getString(R.string.cancel),
				        new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
					}});
				
				alertbox.show();
			}
			
		}
		}
		else if(current==1)
		{
			// Page 1 keeps its own flag "check2" and message key "msg2", so the two folder pages
			// track their levels separately.
			if(sharedpref.getString("check2", "").equals("files"))
			{
				Log.e("Wheree2", "fileeeee");
				Log.e("Wheree", "fileeeee");
				SharedPreferences.Editor editor = sharedpref.edit();
				editor.putString("check2", "folder");
				editor.commit();
				// Internalmemory.responseHandler must already be set when back is pressed on page
				// 1.
				handler = Internalmemory.responseHandler;
				// tell the internal memory list to go back to the folder view
				handler.post(new Runnable() {
					public void run () {
						Log.e("Runnableeee", "Runnableeee");
					Bundle b = new Bundle();
					b.putString("msg2", "back");
					Message msg = Message.obtain();
					msg.setData(b);
					handler.sendMessage(msg);
				}
				});
			}
			else
			{
				Log.e("Whereeeeeee", checkwhere);
				if(sharedpref.getString("rate", "no").equals("no"))
				{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(MainActivity.this);
					alertbox.setTitle(getString(R.string.app_name));
					alertbox.setMessage(getString(R.string.enjoy));
					alertbox.setPositiveButton(getString(R.string.exit),
					        new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Unlike page 0, Exit here waits for the interstitial's confirmation
							// before finishing.
							MobileCore.showInterstitial(MainActivity.this,
		                            new CallbackResponse() {
		                                @Override
		                                public void onConfirmation(CallbackResponse.TYPE response) {
		                                	
		                                    finish();
		                                }
		                            });
						}});
					alertbox.setNegativeButton(getString(R.string.cancel),
					        new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { 
						}});
					alertbox.setNeutralButton(getString(R.string.rate),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { 
							sharedpref = getSharedPreferences( PREFERENCE_NAME,MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedpref.edit();
							editor.putString("rate", "yes");
							editor.commit();
							String url = "https://play.google.com/store/apps/details?id=com.pelrabex.video";
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
							finish();
						}});
					
					alertbox.show();
				}
				else
				{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(MainActivity.this);
					alertbox.setTitle(getString(R.string.app_name));
					alertbox.setMessage(getString(R.string.exitconfirm));
					alertbox.setPositiveButton(getString(R.string.exit),
					        new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							MobileCore.showInterstitial(MainActivity.this,
		                            new CallbackResponse() {
		                                @Override
		                                public void onConfirmation(CallbackResponse.TYPE response) {
		                                	
		                                    finish();
		                                }
		                            });
						}});
					alertbox.setNegativeButton(getString(R.string.cancel),
					        new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { 
						}});
					
					alertbox.show();
				}
				
			}
		}
		else if(current==2)
		{
			// Page 2 has no folder level, so back goes straight to the exit dialogs, chosen by the
			// "rate" flag as on the other pages.
			if(sharedpref.getString("rate", "no").equals("no"))
			{
				AlertDialog.Builder alertbox = new AlertDialog.Builder(MainActivity.this);
				alertbox.setTitle(getString(R.string.app_name));
				alertbox.setMessage(getString(R.string.enjoy));
				alertbox.setPositiveButton(getString(R.string.exit),
				        new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MobileCore.showInterstitial(MainActivity.this,
                                new CallbackResponse() {
                                    @Override
                                    public void onConfirmation(CallbackResponse.TYPE response) {
                                    	
                                        finish();
                                    }
                                });
					}});
				alertbox.setNegativeButton(getString(R.string.cancel),
				        new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
					}});
				alertbox.setNeutralButton(getString(R.string.rate),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
						sharedpref = getSharedPreferences( PREFERENCE_NAME,MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedpref.edit();
						editor.putString("rate", "yes");
						editor.commit();
						String url = "https://play.google.com/store/apps/details?id=com.pelrabex.video";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
						finish();
					}});
				
				alertbox.show();
			}
			else
			{
				AlertDialog.Builder alertbox = new AlertDialog.Builder(MainActivity.this);
				alertbox.setTitle(getString(R.string.app_name));
				alertbox.setMessage(getString(R.string.exitconfirm));
				alertbox.setPositiveButton(getString(R.string.exit),
				        new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MobileCore.showInterstitial(MainActivity.this,
                                new CallbackResponse() {
                                    @Override
                                    public void onConfirmation(CallbackResponse.TYPE response) {
                                    	
                                        finish();
                                    }
                                });
					}});
				alertbox.setNegativeButton(getString(R.string.cancel),
				        new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
					}});
				
				alertbox.show();
			}
			
		}
	}

	/**
	 * AdConfig was given this activity as both EULA and ad listener, so these callbacks must
	 * exist, but none of them does any work.
	 */
	@Override
	public void showingEula() {
	    // Eula listener for when its being shown
		
	}

	/**
	 * The opt-in result is ignored, so nothing in this class depends on whether the user accepted.
	 */
	@Override
	public void optinResult(boolean optedIn) {
		
	}

	@Override
	public void onAdError(String error) {
	    // This is called when an error occurs while loading an Ad
		
	}

	@Override
	public void onAdLoadingListener() {
	    // This is called when an ad is being loaded
		
	}

	@Override
	public void onIntegrationError(String error) {
	    // This is called when an integration error occurs
		
	}

	@Override
	public void onCloseListener() {
	    // This is called when the Ad is closed
		
	}

	@Override
	public void noAdListener() {
	    // This is called when no ad can be found
		
	}

	@Override
	public void onAdLoadedListener() {
	    // This is called when an ad has been loaded
		
	}

	@Override
	public void onAdCached(AdConfig.AdType adType) {
	    // This is called when a specific AdType is cached
		
	}

	@Override
	public void onAdExpandedListner() {
	    // This is called when an ad has been expanded
		
	}

	@Override
	public void onAdClickedListener() {
	    // This is called when a user clicks on the ad
		
	}

	@Override
	public void onAdShowing() {
	    // This is called when an ad is being shown
		
	}

	@Override
	public void onAdClosed() {
	    // This is called when an ad is closed
	}

}
