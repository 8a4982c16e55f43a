/*
 * Provides two static checks, one on connectivity and one on the SIM and network country. Both
 * catch every exception and report false instead.
 */
package com.core.adstop;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtil {
	/**
	 * Returns true only when an active network exists and is both available and connected or
	 * connecting. A missing ConnectivityManager or NetworkInfo leaves the result false.
	 */
	public static boolean isNetworkAvailable(final Context context) {

		boolean isNetwork = false;

		try {
			final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivityManager != null) {
				final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if (networkInfo != null) {
					isNetwork = networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting();
				}
			}
		} catch (final Exception ignored) {

		}

		return isNetwork;
	}
	
	/**
	 * Needs a ready SIM, and both the SIM country and the network country must equal "VN" ignoring
	 * case. It then tests the operator string's prefix. Every other path returns false, including
	 * a null operator and a thrown exception.
	 */
	public static boolean isVietnamCarrier(final Context context){
		try {
			final TelephonyManager  manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
			if (manager.getSimState() == TelephonyManager.SIM_STATE_READY) { 
				final String countryCode = manager.getSimCountryIso(); 			     
			     if (countryCode!=null && countryCode.toUpperCase().equals("VN")) { 
			    	 final String currentCountry = manager.getNetworkCountryIso(); 
			    	 manager.getSimState();
			    	 if (currentCountry!=null && currentCountry.toUpperCase().equals("VN")) { 
			    		 final String networkOperator = manager.getNetworkOperator();
			    		 if (networkOperator!=null){
			    			 return networkOperator.startsWith("452") || networkOperator.startsWith("4507");
			    		 }			    		 
			         } else { 
			        	 return false;
			         } 
			     } else { 
			    	 return false;
			     } 
			} else { 
				 return false;
			} 
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		
		return false;
	}
}
