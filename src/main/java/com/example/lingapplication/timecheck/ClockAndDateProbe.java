/*
 * Groups many small, independent copies of a few methods, with no fields and no calls between
 * them. The idle loops count without effect, and the sayHello methods print a greeting. The
 * throwWrapped methods always throw an unchecked exception around a checked one. The
 * checkClockOrder methods compare later clock reads against an earlier one and print the outcome,
 * and the currentDate methods return the current time. Copies with the same base name have the
 * same body, so whatever holds for the first copy holds for its siblings.
 */
package com.example.lingapplication.timecheck;

import java.util.Date;

public class ClockAndDateProbe {
  /**
   * The for statement ends in a semicolon, so its body is empty: i runs from 0 to 9 and nothing
   * else happens.
   */
  void idleLoop1() {
    for (int i = 0; i < 10; i++);
  }

  /**
   * Same empty ten-step count as idleLoop1.
   */
  void idleLoop2() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop3() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop4() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop5() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop6() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop7() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop8() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop9() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop10() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop11() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop12() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop13() {
    for (int i = 0; i < 10; i++);
  }

  void idleLoop14() {
    for (int i = 0; i < 10; i++);
  }

  /**
   * Prints "Hello" on standard output and never reads args.
   */
  public static void sayHello1(String[] args) {
    System.out.println("Hello");
    return;
  }

  /**
   * Same as sayHello1 written on one line; the doubled semicolon is only an empty statement.
   */
  public static void sayHello2(String[] args) { System.out.println("Hello");; return; }
  public static void sayHello3(String[] args) { System.out.println("Hello");; return; }
  public static void sayHello4(String[] args) { System.out.println("Hello");; return; }
  public static void sayHello5(String[] args) { System.out.println("Hello");; return; }
  public static void sayHello6(String[] args) { System.out.println("Hello");; return; }
  public static void sayHello7(String[] args) { System.out.println("Hello");; return; }
  public static void sayHello8(String[] args) { System.out.println("Hello");; return; }

  /** Throws a RuntimeException no matter what */
  void throwWrapped1() {
    // The checked Exception is caught straight away and rethrown unchecked, so callers need no
    // throws clause; the caught exception becomes the cause and keeps the message "Failed".
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Same as throwWrapped1: it always ends by throwing a RuntimeException whose cause carries
   * "Failed".
   */
  void throwWrapped2() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrapped3() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrapped4() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrapped5() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrapped6() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrapped7() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrapped8() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrapped9() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrapped10() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  void throwWrapped11() {
    try {
      throw new Exception("Failed");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Reads the clock once into now, then reads it again for each test, so the two tests compare
   * different readings. Example: now = 1000, the second read gives 1000 (not less), and the third
   * gives 1001 (not equal), so the forward message prints.
   */
  void checkClockOrder1() {
    long now = System.currentTimeMillis();
    // currentTimeMillis follows wall-clock time, so this branch runs only if the system clock is
    // set back between the two reads.
    if (System.currentTimeMillis() < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == now) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Same three-way clock comparison as checkClockOrder1.
   */
  void checkClockOrder2() {
    long now = System.currentTimeMillis();
    if (System.currentTimeMillis() < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == now) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockOrder3() {
    long now = System.currentTimeMillis();
    if (System.currentTimeMillis() < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == now) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockOrder4() {
    long now = System.currentTimeMillis();
    if (System.currentTimeMillis() < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == now) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockOrder5() {
    long now = System.currentTimeMillis();
    if (System.currentTimeMillis() < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == now) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockOrder6() {
    long now = System.currentTimeMillis();
    if (System.currentTimeMillis() < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == now) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockOrder7() {
    long now = System.currentTimeMillis();
    if (System.currentTimeMillis() < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == now) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void checkClockOrder8() {
    long now = System.currentTimeMillis();
    if (System.currentTimeMillis() < now) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == now) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  /**
   * Each call builds a new Date set to the moment of the call, to millisecond precision.
   */
  Date currentDate1() {
    return new Date();
  }

  /**
   * Same as currentDate1.
   */
  Date currentDate2() {
    return new Date();
  }

  Date currentDate3() {
    return new Date();
  }

  Date currentDate4() {
    return new Date();
  }

  Date currentDate5() {
    return new Date();
  }

  Date currentDate6() {
    return new Date();
  }

  Date currentDate7() {
    return new Date();
  }

  Date currentDate8() {
    return new Date();
  }

  Date currentDate9() {
    return new Date();
  }
}
