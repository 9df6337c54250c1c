package unnamed;

/**
 * What PinActivity does with four digits: CREATE asks for a new PIN twice and stores it, VERIFY
 * checks them against the stored one. The order is the one ClickHandler's ordinals assume.
 */
public enum PinMode {
    CREATE,
    VERIFY
}
