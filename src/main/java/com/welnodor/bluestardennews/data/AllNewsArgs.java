package com.welnodor.bluestardennews.data;

/**
 * The news list of view_news.php.
 */
public class AllNewsArgs extends NewsArg {
}
