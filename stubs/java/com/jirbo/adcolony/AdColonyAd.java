// Stand-in for the AdColony SDK's AdColonyAd (no ad service here): see README.
package com.jirbo.adcolony;

public class AdColonyAd
{
}
