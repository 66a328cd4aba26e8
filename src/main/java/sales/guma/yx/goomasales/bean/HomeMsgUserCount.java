package sales.guma.yx.goomasales.bean;

/**
 * Not a BaseEntity. Counts default to 0 and dates to null when not set.
 */
public class HomeMsgUserCount {
	 public int shopcount;//采购订单消息个数
	    public String shopdate;//最新采购订单消息时间
	    public int selfaffirmcount;//自主订单核实消息个数
	    public int popaffirmcount;//leco订单核实消息个数
	    public int noticecount;//公告消息个数
	    public String noticedate;//最新公告消息时间
	    public int transcount;//物流信息变更消息条数
	    public int returncount;//退货订单审批消息条数
	    public String transdate;//最新物流信息变更时间
	    public String returndate;//最新退货确认时间
}
