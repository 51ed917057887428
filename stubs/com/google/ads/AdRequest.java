// Ad stand-in: a request that carries nothing; no ad service is asked.
package com.google.ads;

public class AdRequest {
}
