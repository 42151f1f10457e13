/* Stand-in for the payment SDK (pay.clientZfb), which is not rebuilt: configuration and callbacks the app calls; paying always answers unpaid. */
package pay.clientZfb;

/** Where a goods or book page was opened from; its type is the page's "resource"/scene value. */
public class JumpTarget {

    public static class Item {
        private final String type;

        public Item(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
