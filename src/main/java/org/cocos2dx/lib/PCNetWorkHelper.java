/*
 * Tracks device connectivity and reports it to native code. startListening registers a receiver
 * for connectivity broadcasts; each broadcast recomputes the state as wifi, mobile or none, stores
 * it for getState and passes the matching string to nativeUpdateNetworkStatus. stopListening
 * unregisters through the context saved at start, so it must follow a successful startListening.
 */
package org.cocos2dx.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class PCNetWorkHelper {
 	
    private static final String TAG = "PCNetWorkHelper";
	
    private Context mContext;
    
	/**
	 * Stays UNKNOWN until the first connectivity broadcast is handled while listening.
	 */
	private State mState = State.UNKNOWN;
	
    private PCNetWorkHelper.ConnectivityBroadcastReceiver mReceiver = new ConnectivityBroadcastReceiver();
    
    /**
     * Guards both calls so repeated starts register once and a stop without a start does nothing.
     */
    private boolean mListening;
    
    public synchronized void startListening(Context context) {
        if (!mListening) {
        	mContext = context;
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(mReceiver, filter);
            mListening = true;
        }
    }
    
    public synchronized void stopListening() {
        if (mListening) {
           mContext.unregisterReceiver(mReceiver);
           mContext = null;
           mListening = false;
        }
    }
	
    private class ConnectivityBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

    		// The mListening check drops broadcasts still delivered after stopListening has
    		// cleared the flag.
    		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && mListening ) {
            	ConnectivityManager connMgr = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
            	NetworkInfo infoWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            	NetworkInfo infoMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
                // Connectivity comes from the active network for both checks. Wifi is tested
                // first and must itself be connected; a wifi radio that is on but not joined falls through to mobile.
                boolean isConnected = (activeNetInfo != null && activeNetInfo.isConnected());
                
                // devices lacking a radio type report null for it
                if (infoWifi != null && infoWifi.isConnected() && isConnected) {
                	mState = State.WIFI_CONNECTED;
                	nativeUpdateNetworkStatus("wifi");
                } else if (infoMobile != null && infoMobile.isAvailable() && isConnected){
                	mState = State.MOBILE_CONNECTED;
                	nativeUpdateNetworkStatus("mobile");
                } else {
                	mState = State.NOT_CONNECTED;
                	nativeUpdateNetworkStatus("none");
                }
            } else {
                // Reached for other actions or when not listening; the state is left unchanged.
                Log.w(TAG, "onReceived() called with " + mState.toString() + " and " + intent);
            }
        }
    }
    
    public enum State {
        UNKNOWN,

        WIFI_CONNECTED,
        MOBILE_CONNECTED,
        NOT_CONNECTED
    }
 
    /**
     * Implemented in native code; receives one of wifi, mobile or none.
     */
    public native void nativeUpdateNetworkStatus(String network);
    
	public State getState(){
		return mState;
	}

}
