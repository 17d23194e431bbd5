package com.meldevo.m11.arch.storage;

/**
 * Thrown when a permanent storage entry cannot be read, written or removed.
 */
public class StorageEntryException extends java.lang.Exception
{
}
