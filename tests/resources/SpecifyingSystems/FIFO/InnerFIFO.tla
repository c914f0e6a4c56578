---- MODULE InnerFIFO ----
EXTENDS Naturals, Sequences
CONSTANTS Message, None
VARIABLES in, q, out

\* The sender holds the message that it sends next; out is the last message received.
Init == in \in Message /\ q = <<>> /\ out = None
Send == q' = Append(q, in) /\ in' \in Message /\ UNCHANGED out
Receive == q /= <<>> /\ out' = Head(q) /\ q' = Tail(q) /\ UNCHANGED in
Next == Send \/ Receive
====
