// Stand-in for LastAdapter's BR, which no registry here serves: the data-binding build gives a
// library's BR the app's ids, so item is the app's BR.item.
package com.github.nitrico.lastadapter;

public class BR {
  public static final int item = 5;
}
