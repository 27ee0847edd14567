package com.welnodor.bluestardennews.data;

/**
 * The news list of view_count.php, most viewed first.
 */
public class CountArgs extends NewsArg {
}
