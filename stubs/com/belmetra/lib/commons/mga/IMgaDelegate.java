// Stand-in for the maker's library: what the app hands the management service to act on its
// accounts and settings; the stand-in service asks nothing of it.
package com.belmetra.lib.commons.mga;

public interface IMgaDelegate {
}
