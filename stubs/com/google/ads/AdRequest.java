// Plain stand-in for the legacy ad SDK's ad request.
package com.google.ads;

public class AdRequest {
}
