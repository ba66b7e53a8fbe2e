package brirerex.ClmComplainSessionEJBBean.com.beshara;

import brirerex.ClmComplainSessionEJBBean.com.beshara.dto.ClmComplainDTO;

/**
 * Example: prints how many notifications a citizen has, then each one's title and date.
 * Usage: ShowNotifications civilID
 */
public class ShowNotifications
{
    public static void main(String[] args)
    {
        Long civilID = Long.valueOf(args[0]);
        ClmComlainClient client = new ClmComlainClient();
        System.out.println("count: " + client.getCountShowNotificationList(civilID, null, null));
        for (ClmComplainDTO dto : client.getShowNotificationList(civilID, null, null))
        {
            System.out.println(dto.getReqTitle() + "\t" + dto.getRequestDate());
        }
    }
}
