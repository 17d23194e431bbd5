package com.meldevo.m11.arch.datasource;

/**
 * The result of a get or a set, filled in by the data source.
 */
public interface IResult
{
}
