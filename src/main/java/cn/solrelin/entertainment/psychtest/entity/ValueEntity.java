/*
 * Groups six growable text buffers, one per field, which callers fill with accumulated values.
 */
package cn.solrelin.entertainment.psychtest.entity;

public class ValueEntity {
	public StringBuffer bufferTestId = new StringBuffer();
	public StringBuffer bufferValue = new StringBuffer();
	public StringBuffer bufferValueText = new StringBuffer();
	public StringBuffer bufferQid = new StringBuffer();
	public StringBuffer bufferResult = new StringBuffer();
	public StringBuffer bufferRid = new StringBuffer();
}
