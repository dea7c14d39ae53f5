/* Stand-in for AdColony, an ad service that is not rebuilt here: it plays no video. */
package com.jirbo.adcolony;

public class AdColonyAd
{
}
