// Stand-in for Google Mobile Ads (not served by any registry): the base of a mediation adapter.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
