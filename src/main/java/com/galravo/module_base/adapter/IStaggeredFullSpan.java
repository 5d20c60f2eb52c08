package com.galravo.module_base.adapter;

/**
 * Marks a holder that spans the whole row of a StaggeredGridLayoutManager.
 */
public interface IStaggeredFullSpan {
}
