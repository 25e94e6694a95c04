/* Stand-in for the phone's in-app billing service: every purchase answers unpaid. Only a test's
 * own call to answerPaidForTest makes it answer paid. */
package billing;

public class Store {
    private static boolean paid;

    public static boolean purchase(String item) {
        System.out.println("purchase " + item + ": " + (paid ? "paid" : "unpaid"));
        return paid;
    }

    public static void answerPaidForTest(boolean answer) {
        paid = answer;
    }
}
