package cn.solrelin.entertainment.psychtest.activity;

/**
 * Lists the categories stored under table id 3, exactly as TwoActivity lists those of id 2.
 */
public class ThreeActivity extends TwoActivity {
	private static final int TABLE_NENGLI_ID = 3;

	@Override
	protected int getTypeId() {
		return TABLE_NENGLI_ID;
	}
}
