// Stand-in for the ad SDK's initialisation status, written for this app. It holds nothing.
package com.google.android.gms.ads.e;

public class b_2 {
}
