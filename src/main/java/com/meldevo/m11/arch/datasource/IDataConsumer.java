package com.meldevo.m11.arch.datasource;

/**
 * A consumer of data, handed the data source it reads and writes through.
 */
public interface IDataConsumer
{
  /**
   * Receives the source the consumer then uses for its gets and sets.
   */
  public void setDataSource( IDataSource aDataSource );
}
